package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.Vector;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

import com.samsung.util.AudioClip;

/**
 * The MIDlet suite started once per test JVM in MicroEmulator headless, as the
 * handset starts it, and driven by key codes on its current screen.
 */
abstract class Handset {

    /**
     * The negative codes are the handset's arrow, fire and soft keys; 42 and 35 are the star and
     * hash keys, as Canvas.KEY_STAR and KEY_POUND.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT = -6, STAR = 42, HASH = 35;

    /**
     * Synchronized and guarded on the instance, so the suite starts once however many tests call
     * this; later tests find the game as earlier ones left it.
     */
    static synchronized void start() throws Exception {
        if (iMidlet.instance == null) {
            // The manifest stands as the JAD, so getAppProperty finds the suite's settings, and
            // with the system class loader DeckManager and SoundPlayer here are the game's own
            // classes.
            Headless.main(new String[] {"--propertiesjad", "target/classes/META-INF/MANIFEST.MF",
                    "--usesystemclassloader", "unnamed.iMidlet"});
            waitFor(MenuCanvas.class);
        }
    }

    static Displayable current() {
        return Display.getDisplay(iMidlet.instance).getCurrent();
    }

    /** Presses and releases each key, and waits until the game has handled it and any move has landed. */
    static void keys(int... codes) throws Exception {
        for (int code : codes) {
            // While a moved card is animated it is on no pile, so the count drops and comes back
            // when it lands.
            int cards = cardsOnPiles();
            MIDletBridge.getMIDletAccess(iMidlet.instance).getDisplayAccess().keyPressed(code);
            MIDletBridge.getMIDletAccess(iMidlet.instance).getDisplayAccess().keyReleased(code);
            settle();
            // Waits at most five seconds; a key that moves nothing leaves the count as it was.
            for (long end = System.currentTimeMillis() + 5000; cardsOnPiles() < cards && System.currentTimeMillis() < end;) {
                Thread.sleep(5);
            }
            settle();
        }
    }

    /** Waits until the event queue has run dry and the current screen is painted. */
    static void settle() throws Exception {
        final Object done = new Object();
        // The lock is held from posting until wait() releases it, so the runnable's notify cannot
        // come before the wait and be lost.
        synchronized (done) {
            // callSerially runs after the events already queued, so when it fires the pressed keys
            // have been handled.
            Display.getDisplay(iMidlet.instance).callSerially(new Runnable() {
                public void run() {
                    synchronized (done) {
                        done.notify();
                    }
                }
            });
            // At most five seconds, so a stuck event queue slows the test but does not hang it.
            done.wait(5000);
        }
        if (current() instanceof Canvas) {
            ((Canvas) current()).serviceRepaints();
        }
    }

    static int cardsOnPiles() {
        int n = 0;
        // Before the first deal piles is null and the count is 0.
        for (int p = 0; DeckManager.piles != null && p < DeckManager.piles.length; p++) {
            n += DeckManager.piles[p].cards.size();
        }
        return n;
    }

    static void waitFor(Class<?> screen) throws Exception {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end;) {
            // instance is null until the MIDlet is constructed, and current() needs it.
            if (iMidlet.instance != null && screen.isInstance(current())) {
                settle();
                return;
            }
            Thread.sleep(20);
        }
        fail("showing " + screen.getSimpleName());
    }

    /** Back to the main menu, and runs its item (0 NEW GAME ... 5 EXIT). */
    static void menu(int item) throws Exception {
        start();
        // SOFT goes back to the menu from the other screens.
        if (!(current() instanceof MenuCanvas)) {
            keys(SOFT);
        }
        // Five UPs reach NEW GAME even from EXIT, the lowest of the six items.
        keys(UP, UP, UP, UP, UP);
        for (int i = 0; i < item; i++) {
            keys(DOWN);
        }
        keys(FIRE);
    }

    /** A new game with every pile emptied and the cursor on the stock. */
    static void emptyTable() throws Exception {
        menu(0);
        // Every card is taken off and turned face down; lay() sets the face of each card it lays.
        for (int p = 0; p < DeckManager.piles.length; p++) {
            DeckManager.piles[p].cards.removeAllElements();
        }
        for (int c = 0; c < DeckManager.cards.length; c++) {
            DeckManager.cards[c].faceUp = false;
        }
    }

    /** Lays cards on a pile, bottom first: "s13" is the king of spades face up, "-h5" the five of hearts face down. */
    static void lay(int pile, String... names) throws Exception {
        for (String name : names) {
            Card card = card(name.replace("-", ""));
            card.faceUp = !name.startsWith("-");
            DeckManager.piles[pile].cards.addElement(card);
        }
        // Piles 7 to 10 are the foundations; each takes the suit letter of its first card, "s" for
        // "s1".
        if (pile >= 7 && pile <= 10) {
            DeckManager.piles[pile].suit = names[0].substring(0, 1);
        }
        ((Canvas) current()).repaint();
        // Paints the laid cards before the next key is pressed.
        settle();
    }

    static Card card(String name) {
        for (int c = 0; c < DeckManager.cards.length; c++) {
            // A name joins suit letter and rank, as "h12"; a name that no card has throws.
            if (name.equals(DeckManager.cards[c].suit + DeckManager.cards[c].rank)) {
                return DeckManager.cards[c];
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** 1 to 7 cards on the tableau piles with the top one face up, 24 in the stock: each card once. */
    static void assertFreshDeal() {
        Vector seen = new Vector();
        for (int p = 0; p < DeckManager.piles.length; p++) {
            Vector cards = DeckManager.piles[p].cards;
            // Tableau pile p holds p + 1 cards, 28 in all, the stock (11) holds 24, and the
            // foundations and waste none: 52 cards.
            assertEquals(p < 7 ? p + 1 : p == 11 ? 24 : 0, cards.size());
            for (int c = 0; c < cards.size(); c++) {
                // Only a tableau pile's top card, at index p, is face up.
                assertEquals(p < 7 && c == p, ((Card) cards.elementAt(c)).faceUp);
                assertFalse(seen.contains(cards.elementAt(c)));
                seen.addElement(cards.elementAt(c));
            }
        }
    }

    /** The pile's cards, bottom first, as "s1 s2". */
    static String pile(int p) {
        StringBuffer names = new StringBuffer();
        for (int c = 0; c < DeckManager.piles[p].cards.size(); c++) {
            Card card = (Card) DeckManager.piles[p].cards.elementAt(c);
            names.append(c == 0 ? "" : " ").append(card.suit).append(card.rank);
        }
        return names.toString();
    }

    /** The text the screen draws, a line "text@y" for each string. */
    static String drawn(Displayable screen) throws Exception {
        // Painting goes to a throwaway image; only the drawString calls are kept, not what reaches
        // the screen.
        int w = screen.getWidth(), h = screen.getHeight();
        Graphics2D awt = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB).createGraphics();
        awt.setClip(0, 0, w, h);
        final StringBuffer text = new StringBuffer();
        Graphics g = new J2SEDisplayGraphics(awt, new J2SEMutableImage(w, h)) {
            public void drawString(String s, int x, int y, int anchor) {
                text.append(s).append('@').append(y).append('\n');
            }
        };
        // By reflection because Canvas declares paint protected; getMethod finds only a public
        // paint, so each screen tested must declare it public.
        screen.getClass().getMethod("paint", Graphics.class).invoke(screen, g);
        return text.toString();
    }

    /** A sound clip that counts what the game asks of it. */
    static class Clip extends AudioClip {
        int plays, stops;

        Clip() throws IOException {
            // The clip loads a real resource of the suite, or this throws IOException.
            super(1, "/fejl_poly.mmf");
        }

        /**
         * play and stop only count, so tests need no sound device.
         */
        public void play(int loop, int volume) {
            plays++;
        }

        public void stop() {
            stops++;
        }
    }
}
