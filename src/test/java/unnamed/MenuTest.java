/*
 * Drives the main menu of the one MIDlet shared by every test, so each test first returns to the
 * menu through menu(). The tests cover a new deal, resuming a game, music on entering and leaving
 * the game, play with no sound clips, help scrolling and credits.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest extends Handset {

    @Test
    public void newGameDealsAfresh() throws Exception {
        menu(0);
        String stock = pile(11);
        // Deals from the stock and then presses more keys, so the game being replaced is no longer
        // a fresh deal.
        keys(FIRE, LEFT, FIRE);
        menu(0);
        assertTrue(current() instanceof GameScreen);
        assertFreshDeal();
        assertFalse(stock.equals(pile(11)));
    }

    @Test
    public void continueReturnsToTheGameAsItWas() throws Exception {
        menu(0);
        keys(FIRE);
        // The stock and waste after one deal, compared again after CONTINUE to show that nothing
        // was re-dealt.
        String table = pile(11) + "/" + pile(12);
        menu(1);
        assertTrue(current() instanceof GameScreen);
        assertEquals(table, pile(11) + "/" + pile(12));
        assertEquals(3, DeckManager.piles[12].cards.size());
    }

    @Test
    public void musicPlaysInTheMenuAndStopsInTheGame() throws Exception {
        start();
        Clip music = new Clip();
        SoundPlayer.musicClip = music;
        menu(0);
        // Entering the game stops the menu music once, and SOFT back to the menu starts it once.
        assertEquals(1, music.stops);
        keys(SOFT);
        assertEquals(1, music.plays);
    }

    @Test
    public void aHandsetWithoutSoundPlaysOn() throws Exception {
        start();
        // With every clip null, dealing and leaving the game must still work.
        SoundPlayer.musicClip = SoundPlayer.errorClip = SoundPlayer.dealClip = SoundPlayer.winClip = null;
        menu(0);
        keys(FIRE);
        assertEquals(3, DeckManager.piles[12].cards.size());
        keys(SOFT);
        assertTrue(current() instanceof MenuCanvas);
    }

    @Test
    public void helpScrollsDownAndStopsAtTheTop() throws Exception {
        menu(2);
        assertTrue(current() instanceof TextScreen);
        String first = GameResources.getHelpLines()[0];
        // The first help line is drawn at y 15. One DOWN moves it to 3. Two UPs bring it back only
        // to 15, so scrolling stops at the top.
        assertTrue(drawn(current()).startsWith(first + "@15"));
        keys(DOWN);
        assertTrue(drawn(current()).startsWith(first + "@3"));
        keys(UP, UP);
        assertTrue(drawn(current()).startsWith(first + "@15"));
        keys(FIRE);
        assertTrue(current() instanceof MenuCanvas);
    }

    @Test
    public void creditsShowTheCreditsAndGoBack() throws Exception {
        menu(3);
        assertTrue(drawn(current()).startsWith("Published by:@15"));
        keys(SOFT);
        assertTrue(current() instanceof MenuCanvas);
    }
}
