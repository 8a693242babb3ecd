/*
 * Changes each setting on the settings screen of the shared MIDlet and checks its effect. A
 * language change applies after BACK, a turn-one deal applies in the next game, sound off applies
 * at once, and a colour choice swaps the card back and the background.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SettingsTest extends Handset {

    /** SETTINGS from the main menu, on its first row (BACK). */
    static void settings() throws Exception {
        // Four UPs from any row land on BACK, the first row.
        menu(4);
        keys(UP, UP, UP, UP);
    }

    @Test
    public void languageChangesTheMenuAfterBackAndTheHelpWithIt() throws Exception {
        settings();
        // Cycling the language row must not yet redraw the settings screen in the new language;
        // that happens after BACK.
        keys(DOWN, LEFT, LEFT, LEFT, LEFT);
        assertFalse(drawn(current()).contains("TILBAGE"));
        keys(UP, FIRE);
        assertTrue(current() instanceof MenuCanvas);
        assertTrue(drawn(current()).startsWith("NYT SPIL@"));
        menu(2);
        assertTrue(drawn(current()).startsWith("Velkommen til@"));
    }

    @Test
    public void turnDealsOneAfterBack() throws Exception {
        settings();
        // LEFT on the turn row switches dealing to one card, so the first deal leaves 1 in the
        // waste and 23 in the stock.
        keys(DOWN, DOWN, LEFT, SOFT);
        menu(0);
        keys(FIRE);
        assertEquals(1, DeckManager.piles[12].cards.size());
        assertEquals(23, DeckManager.piles[11].cards.size());
    }

    @Test
    public void soundOffTakesEffectAtOnce() throws Exception {
        settings();
        Clip music = new Clip();
        SoundPlayer.musicClip = music;
        // The deal sound shares the music's counter, so the zero plays after the deal show that
        // neither clip sounded while sound was off.
        SoundPlayer.dealClip = music;
        keys(DOWN, DOWN, DOWN, RIGHT);
        assertEquals(1, music.stops);
        menu(0);
        keys(FIRE);
        assertEquals(0, music.plays);
        settings();
        keys(DOWN, DOWN, DOWN, LEFT);
        assertEquals(1, music.plays);
    }

    @Test
    public void cardColourChangesTheCardBackAndTheTable() throws Exception {
        settings();
        // Two RIGHTs on the colour row pick the entry at index 2 in both image arrays.
        keys(DOWN, DOWN, DOWN, DOWN, RIGHT, RIGHT, Canvas.KEY_NUM0);
        assertSame(GameResources.getCardBackImages()[2], GameResources.cardBack);
        assertSame(GameResources.backgroundImages[2], GameResources.background);
    }
}
