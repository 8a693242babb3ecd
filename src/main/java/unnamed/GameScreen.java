/*
 * Draws the solitaire table and sends key input to the CursorMover singleton, which the
 * constructor binds to this canvas. paint layers the background, the icon, every pile in
 * DeckManager.piles order, the cursor arrow, the moving card while paused and a win message. Key
 * presses are ignored while paused, and key repeats and the * and # keys trigger
 * CursorMover.autoMove.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class GameScreen extends Canvas implements CommandListener
{
    /**
     * Static, so the current size is shared by every instance and updated by sizeChanged.
     */
    static int width;
    static int height;
    public static boolean paused = false;
    public static boolean repeating;
    int margin = 5;
    /**
     * Computed once at construction from Bounds.screenHeight, so later size changes do not move
     * it.
     */
    int bottomY = Bounds.screenHeight - Card.cardHeight - margin;
    private Solitaire app;
    final int bgColor = 16777215;
    static int dragX = 0;
    static int dragY = 0;
    static boolean won = false;

    public GameScreen(Solitaire app) {
        addCommand( new Command("Back", Command.BACK, 1) );
        setCommandListener(this);
        width = getWidth();
        height = getHeight();
        this.app = app;
        CursorMover.getInstance().setCanvas(this);
    }

    public GameScreen reset() {
        dragX = 0;
        dragY = 0;
        
        won = false;
        return this;
    }

    public void showNotify() {
    }

    public void sizeChanged(int w, int h) {
        width = w;
        height = h;
        repaint();
    }

    public void paint(Graphics g) {
        g.drawImage(GameResources.background, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(GameResources.iconImage, 0, height - 25, Graphics.TOP | Graphics.LEFT);

        for (int i = 0; i < DeckManager.piles.length; i++)
            DeckManager.piles[i].draw(g);
        
        CursorMover.getInstance().drawArrow(g);
        if (paused) {
            CursorMover.getInstance().paintMovingCard(g);
        }
        if (won) {
            g.drawString("Congratulations!", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
        }
    }

    public void keyPressed(int keyCode) {
        if (paused == false) {
            handleKey(keyCode);
        }
    }

    public void keyRepeated(int keyCode) {
        if ((paused) || (repeating) || (won))
            return;
        // Set before autoMove, so while repeating stays true, later repeats return at once instead
        // of starting another move.
        repeating = true;
        try {
            CursorMover.getInstance().autoMove();
        }
        catch (Exception e) {
            System.out.println("keyrep: " + e);
        }
    }

    public void commandAction(Command c, Displayable d) {
        app.showMenu();
    }

    public void handleKey(int keyCode) {
        try {
            // Key 5 counts as FIRE, and other keys go through the game action mapping; once the
            // game is won the cursor gets no keys.
            int action = (keyCode == KEY_NUM5) ? FIRE : getGameAction(keyCode);
                if (won == false)
                    CursorMover.getInstance().handleKey(action);
            switch (keyCode) {
                case KEY_NUM0:
                    app.showMenu();
                    break;
                case -7:
                case 21:
                case -6:
                case 22:
                    app.showMenu();
                    break;	
                case KEY_POUND:
                case KEY_STAR:
                    // Sends * and # down the same auto-move path as a held key; the 0 argument is
                    // not read there.
                    keyRepeated(0);
            }
        }
        catch (Exception e) {
            System.out.println("FANGET! gamecanvas" + e);
        }
        // Runs after the try, so the screen repaints even when a key handler throws.
        repaint();
    }
}
