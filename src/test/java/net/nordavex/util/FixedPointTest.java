/*
 * Checks FixedPoint's static arithmetic. A line fitted through two points must give back both ends
 * and its midpoint after rounding. Division and multiplication must keep the sign, rounding must
 * handle halves and near-halves as the test names say, and division by zero and oversized products
 * must throw ArithmeticException.
 */
package net.nordavex.util;

import static net.nordavex.util.FixedPoint.add;
import static net.nordavex.util.FixedPoint.div;
import static net.nordavex.util.FixedPoint.fromInt;
import static net.nordavex.util.FixedPoint.mul;
import static net.nordavex.util.FixedPoint.sub;
import static net.nordavex.util.FixedPoint.toIntRounded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class FixedPointTest {

    @Test
    public void theMoveAnimationsLineRunsThroughBothEnds() {
        // from the first tableau pile's card at (2, 35) to the first foundation at (53, 5), as CursorMover.animateMove
        int k = div(sub(fromInt(5), fromInt(35)), sub(fromInt(53), fromInt(2)));
        // The slope is about −0.588 (−30 over 51, cut to the fixed scale) and b about 36.18, so x
        // 27 gives about 20.3, which rounds to 20.
        int b = sub(fromInt(35), mul(fromInt(2), k));
        assertEquals(35, toIntRounded(add(mul(k, fromInt(2)), b)));
        assertEquals(20, toIntRounded(add(mul(k, fromInt(27)), b)));
        assertEquals(5, toIntRounded(add(mul(k, fromInt(53)), b)));
    }

    @Test
    public void divGivesFractionsWithTheirSign() {
        // These values fit a scale where 0x1000 is one: 0x1800 is 1.5, and 1 ÷ 1.5 gives 0xaaa
        // with the rest cut off; a negative operand gives the exact negation.
        assertEquals(0x555, div(fromInt(1), fromInt(3)));
        assertEquals(0xaaa, div(fromInt(1), 0x1800));
        assertEquals(-0xaaa, div(fromInt(-1), 0x1800));
        assertEquals(-0xaaa, div(fromInt(1), -0x1800));
        assertEquals(0x2400, mul(0x1800, 0x1800));
        assertEquals(-0x2400, mul(-0x1800, 0x1800));
    }

    @Test
    public void toIntRoundedRoundsHalvesAwayFromZeroAndTheRestToTheNearest() {
        assertEquals(2, toIntRounded(0x1800));
        assertEquals(1, toIntRounded(0x17ff));
        assertEquals(-2, toIntRounded(-0x1800));
        assertEquals(-1, toIntRounded(-0x17ff));
        assertEquals(-1, toIntRounded(fromInt(-1)));
    }

    @Test
    public void divisionByZeroAndMulOverflowThrow() {
        try {
            div(fromInt(1), 0);
            fail("division by zero");
        } catch (ArithmeticException expected) {
        }
        try {
            // 1000 squared is a million, which at this scale no longer fits in an int.
            mul(fromInt(1000) + 1, fromInt(1000) + 1);
            fail("overflow");
        } catch (ArithmeticException expected) {
        }
    }
}
