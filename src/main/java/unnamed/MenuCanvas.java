/*
 * Draws the main menu over a background image and moves a highlight through the entries with the
 * keys, running the highlighted entry's action on a select key. The entry list is fetched from
 * GameResources on every paint and key press, and its order must match the indices in runSelected.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuCanvas extends Canvas {
    
    /**
     * Screen size is copied from Bounds when the canvas is built, so Bounds must hold the real
     * size by then; lastLineY, 10 pixels above the bottom, is fixed at the same moment.
     */
    int width = Bounds.screenWidth;
    int height = Bounds.screenHeight;
    private Solitaire parent;
    private int selected = 0;
    private static String lastKey = "";
    int startY;
    int lineSpacing;
    int lastLineY = height - 10;
    private Image image = GameResources.menuImage;
    
    public MenuCanvas(Solitaire parent) {
        this.parent = parent;
        startY = GameResources.firstRowY;
        lineSpacing = GameResources.rowSpacing;
    }
    
    public void paint(Graphics g) {
        
        int y = startY;
        int x = (width / 2);
        g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
        GameResources.applyDefaultFont(g);
        String[] menuItems = GameResources.getMainMenu();
        
        for (int i = 0; i < menuItems.length; i++) {
            // Only the selected row is drawn red; the colour goes back to black after each row.
            if (selected == i) {
                g.setColor(0xff0000);
            }
            g.drawString(menuItems[i], x, y, Graphics.TOP | Graphics.HCENTER);
            y += lineSpacing;
            g.setColor(0x000000);
        }
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.drawString(GameResources.getSelectLabel(), 1, lastLineY, Graphics.TOP | Graphics.LEFT);
        
    }
    
    public void keyPressed(int keyCode) {
        lastKey = Integer.toString(keyCode);
        // raw key codes of common handsets alongside game actions
        switch (keyCode) {
            case -7:
            case -6:
            case -5:
            case 20:
            case Canvas.KEY_NUM5:
                runSelected();
                break;
            
            case -2:
            case Canvas.DOWN:
                // Selection stops at the first and last entries instead of wrapping.
                if (selected < GameResources.getMainMenu().length - 1) {
                    selected++;
                }
                break;
            case -1:
            case Canvas.UP:
                if (selected > 0) {
                    selected--;
                }
                break;
            default:
                break;
        }
        // Repaints after every key, even unrecognised ones.
        repaint();
    }
    
    /**
     * Index 0 refreshes the game before showing it, and index 1 shows it as it is. Indices 2 to 5
     * open help, credits, settings and exit, and any other index does nothing.
     */
    private void runSelected() {
        switch (selected) {
            case 0:
                parent.refreshGame();
                parent.showGameCanvas();
                break;
            case 1:
                parent.showGameCanvas();
                break;
            case 2:
                parent.showHelp();
                break;
            case 3:
                parent.showCredits();
                break;
            case 4:
                parent.showSettings();
                break;
            case 5:
                parent.exit();
            default:
                break;
        }
    }
}
