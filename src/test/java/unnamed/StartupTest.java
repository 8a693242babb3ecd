/*
 * Starts the MIDlet and checks that loading hands on to the main menu with a fresh deal ready. It
 * also checks that asking for scores makes the emulator report a platform request for the score
 * page.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

public class StartupTest extends Handset {

    @Test
    public void loadingScreenHandsOnToTheMenuWithTheDeckDealt() throws Exception {
        start();
        assertFreshDeal();
        assertTrue(drawn(current()).contains(GameResources.getMainMenu()[0] + "@"));
    }

    @Test
    public void scoresOpenThePortalsScorePageInTheBrowser() throws Exception {
        start();
        final Vector shown = new Vector();
        // The emulator reports the platform request as a message, collected here for the polling
        // loop below.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable thrown) {
                shown.addElement(text);
            }
        });
        iMidlet.fxShowScores((javax.microedition.lcdui.Canvas) current());
        // Waits up to five seconds, because the request is reported outside this thread.
        for (long end = System.currentTimeMillis() + 5000; shown.isEmpty() && System.currentTimeMillis() < end;) {
            Thread.sleep(10);
        }
        assertTrue(shown.toString(), shown.contains("MIDlet requests that the device handle the following URL: "
                + "http://localhost/wap/ac_showscore.jsp?app=ClassicSolitaire_1"));
    }
}
