/*
 * Exits the shared MIDlet from its menu with one FIRE press, then checks that the MIDlet's context
 * is gone and that the music clip was stopped once and cleared.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends Handset {

    @Test
    public void oneExitClosesTheGame() throws Exception {
        start();
        Clip music = new Clip();
        SoundPlayer.musicClip = music;
        keys(DOWN, DOWN, DOWN, DOWN, DOWN);
        MIDletBridge.getMIDletAccess(iMidlet.instance).getDisplayAccess().keyPressed(FIRE);
        // Polls for up to five seconds, since the context can outlive the key handler; the
        // assertion below fails if it never goes.
        for (long end = System.currentTimeMillis() + 5000;
                MIDletBridge.getMIDletContext(iMidlet.instance) != null && System.currentTimeMillis() < end;) {
            Thread.sleep(10);
        }
        assertNull(MIDletBridge.getMIDletContext(iMidlet.instance));
        assertEquals(1, music.stops);
        assertNull(SoundPlayer.musicClip);
    }
}
