/*
 * Plays solitaire moves on tables laid by hand, through the shared MIDlet's keys. Piles 0 to 6 are
 * the tableau, 7 to 10 the foundations, 11 the stock and 12 the waste. emptyTable() leaves the
 * cursor on the stock, so LEFT reaches pile 0. Each test checks the piles, the cursor or the clips
 * that a rule should affect.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEMutableImage;

public class PlayTest extends Handset {

    @Test
    public void tableauTakesOneRankLowerInTheOtherColourOnly() throws Exception {
        emptyTable();
        lay(0, "h8");
        lay(1, "s9");
        lay(2, "h9");
        lay(3, "r8");
        lay(4, "k10");
        Clip error = new Clip();
        SoundPlayer.errorClip = error;
        // h8 from pile 0 goes onto s9, one rank lower in the other colour.
        keys(LEFT, FIRE, RIGHT, FIRE);
        assertEquals("s9 h8", pile(1));
        assertEquals("", pile(0));
        // r8 on h9 is refused despite being one lower, so the colour rule applies; r8 on k10 is
        // refused for the rank. That gives the two error plays.
        keys(RIGHT, RIGHT, FIRE, LEFT, FIRE, RIGHT, RIGHT, FIRE);
        assertEquals("h9", pile(2));
        assertEquals("r8", pile(3));
        assertEquals("k10", pile(4));
        assertEquals(2, error.plays);
    }

    @Test
    public void onlyAKingGoesOnAnEmptyPile() throws Exception {
        emptyTable();
        lay(1, "h12");
        lay(2, "s13");
        // h12 on empty pile 0 is refused. Then s13 from pile 2 reaches pile 0 once h12 is put
        // back.
        keys(LEFT, RIGHT, FIRE, LEFT, FIRE);
        assertEquals("h12", pile(1));
        keys(RIGHT, FIRE, RIGHT, FIRE, LEFT, LEFT, FIRE);
        assertEquals("s13", pile(0));
        assertEquals("h12", pile(1));
    }

    @Test
    public void foundationTakesAnAceFirstThenTheSameSuitOneHigher() throws Exception {
        emptyTable();
        lay(0, "s1");
        lay(1, "s2");
        lay(2, "h2");
        // the two first is refused, then put back
        keys(LEFT, RIGHT, FIRE, UP, RIGHT, FIRE, DOWN, LEFT, LEFT, FIRE);
        assertEquals("", pile(7));
        keys(LEFT, FIRE, UP, RIGHT, RIGHT, FIRE);
        assertEquals("s1", pile(7));
        // another suit is refused, then put back
        keys(DOWN, LEFT, FIRE, UP, RIGHT, FIRE, DOWN, LEFT, FIRE);
        assertEquals("s1", pile(7));
        assertEquals("h2", pile(2));
        keys(LEFT, FIRE, UP, RIGHT, FIRE);
        assertEquals("s1 s2", pile(7));
    }

    @Test
    public void theCardUnderTheCursorShowsItsFrameOverTheCardsOnIt() throws Exception {
        emptyTable();
        lay(0, "s9", "h8");
        // UP moves the cursor from h8 down onto s9, which is partly covered by h8.
        keys(LEFT, UP);
        J2SEDeviceDisplay display = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
        Rectangle screen = display.getDisplayPaintable();
        // The emulator's screen sits inside the device image at the paintable rectangle's origin,
        // so card positions are offset by it.
        BufferedImage shown = (BufferedImage) ((J2SEMutableImage) display.getDisplayImage()).getImage();
        // the red frame's top edge, where the nine's redraw on top covered it
        assertEquals(0xFF0000, shown.getRGB(screen.x + card("s9").posX + 7, screen.y + card("s9").posY) & 0xFFFFFF);
    }

    @Test
    public void fireTurnsAFaceDownTopCard() throws Exception {
        emptyTable();
        lay(0, "-s5");
        keys(LEFT, FIRE);
        assertTrue(card("s5").faceUp);
    }

    @Test
    public void aRunMovesInItsOrder() throws Exception {
        emptyTable();
        lay(0, "s9");
        lay(1, "-r3", "h8", "k7");
        // UP takes the cursor onto h8, so h8 and k7 move together and keep their order; the
        // face-down r3 stays.
        keys(LEFT, RIGHT, UP, FIRE, LEFT, FIRE);
        assertEquals("s9 h8 k7", pile(0));
        assertEquals("r3", pile(1));
    }

    @Test
    public void stockDealsThreeAndRecyclesTheWasteWhenSpent() throws Exception {
        menu(0);
        String stock = pile(11);
        keys(FIRE);
        assertEquals(3, DeckManager.piles[12].cards.size());
        assertEquals(21, DeckManager.piles[11].cards.size());
        assertTrue(((Card) DeckManager.piles[12].cards.lastElement()).faceUp);
        // Seven more deals use up the 24-card stock, and the eighth FIRE turns the waste back into
        // the stock. Comparing with the first stock shows the order is restored and face down.
        keys(FIRE, FIRE, FIRE, FIRE, FIRE, FIRE, FIRE, FIRE);
        assertEquals(0, DeckManager.piles[12].cards.size());
        assertEquals(stock, pile(11));
        assertFalse(((Card) DeckManager.piles[11].cards.lastElement()).faceUp);
    }

    @Test
    public void theLastCardOnTheFoundationsWins() throws Exception {
        emptyTable();
        // Every card but r13 is already on a foundation, so moving r13 from pile 0 completes pile
        // 10.
        lay(7, "s1", "s2", "s3", "s4", "s5", "s6", "s7", "s8", "s9", "s10", "s11", "s12", "s13");
        lay(8, "k1", "k2", "k3", "k4", "k5", "k6", "k7", "k8", "k9", "k10", "k11", "k12", "k13");
        lay(9, "h1", "h2", "h3", "h4", "h5", "h6", "h7", "h8", "h9", "h10", "h11", "h12", "h13");
        lay(10, "r1", "r2", "r3", "r4", "r5", "r6", "r7", "r8", "r9", "r10", "r11", "r12");
        lay(0, "r13");
        Clip win = new Clip();
        SoundPlayer.winClip = win;
        keys(LEFT, FIRE, STAR);
        assertEquals(13, DeckManager.piles[10].cards.size());
        assertTrue(drawn(current()).contains("Congratulations!"));
        assertEquals(1, win.plays);
    }

    @Test
    public void keysStillMoveTheCursorAfterAStraightMove() throws Exception {
        emptyTable();
        lay(3, "h1");
        // h1 goes from pile 3 onto foundation 7; DOWN afterwards must still return the cursor to
        // pile 3.
        keys(LEFT, RIGHT, RIGHT, RIGHT, FIRE, UP, FIRE);
        assertEquals("h1", pile(7));
        keys(DOWN);
        assertEquals(3, CursorMover.currentPile);
    }

    @Test
    public void aFailedAutoMoveLeavesTheCursorOnItsPile() throws Exception {
        emptyTable();
        lay(0, "s5");
        // s5 has no ace to go on, so the auto move fails and the cursor stays on pile 0. FIRE then
        // drops the selection and leaves the card in place.
        keys(LEFT, FIRE, STAR);
        assertEquals(0, CursorMover.currentPile);
        keys(FIRE);
        assertFalse(card("s5").selected);
        assertEquals("s5", pile(0));
    }

    @Test
    public void fiveThenHashPutsATwoOnItsAce() throws Exception {
        emptyTable();
        lay(7, "s1");
        lay(1, "s2");
        // KEY_NUM5 and HASH are pressed on pile 1 instead of FIRE and STAR.
        keys(LEFT, RIGHT, Canvas.KEY_NUM5, HASH);
        assertEquals("s1 s2", pile(7));
    }
}
