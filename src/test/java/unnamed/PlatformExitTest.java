package unnamed;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PlatformExitTest extends Handset {

    /** The handset itself ends the game, here one without sound: it may not be refused. */
    @Test
    public void theHandsetsUnconditionalExitEndsTheGame() throws Exception {
        start();
        SoundPlayer.musicClip = SoundPlayer.errorClip = SoundPlayer.dealClip = SoundPlayer.winClip = null;
        // destroyApp(true) is unconditional, so the game may not refuse it; the context is already
        // gone when it returns.
        MIDletBridge.getMIDletAccess(iMidlet.instance).destroyApp(true);
        assertNull(MIDletBridge.getMIDletContext(iMidlet.instance));
    }
}
