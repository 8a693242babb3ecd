package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PlayTest extends Handset {

    @Test
    public void keysStillMoveTheCursorAfterAStraightMove() throws Exception {
        emptyTable();
        lay(3, "h1");
        keys(LEFT, RIGHT, RIGHT, RIGHT, FIRE, UP, FIRE);
        assertEquals("h1", pile(7));
        keys(DOWN);
        assertEquals(3, CursorMover.currentPile);
    }

    @Test
    public void aFailedAutoMoveLeavesTheCursorOnItsPile() throws Exception {
        emptyTable();
        lay(0, "s5");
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
        keys(LEFT, RIGHT, Canvas.KEY_NUM5, HASH);
        assertEquals("s1 s2", pile(7));
    }
}
