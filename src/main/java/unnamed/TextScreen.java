/*
 * Scrollable screen of centred text lines over the about image, used for help and credits.
 * setLines replaces the text and resets scrolling, and it must run before the first paint because
 * paint reads lines. paint also works out how far down the text may scroll.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class TextScreen extends Canvas implements CommandListener
{
  private Solitaire app;
  private int width;
  private int height;
  private int scrollOffset = 0;
  private int pad = 10;
  private int topMargin = 15;
  private int lineHeight = 12;
  private int minScroll;
  int footerHeight;
  private String[] lines;

  public TextScreen(Solitaire app)
  {
    addCommand(new Command("Back", Command.BACK, 1));
    setCommandListener(this);
    this.width = Bounds.screenWidth;
    this.height = Bounds.screenHeight;
    this.app = app;
    this.footerHeight = 10;
  }

  public void setLines(String[] lines)
  {
    this.scrollOffset = 0;
    this.minScroll = 0;
    this.lines = lines;
  }

  public void paint(Graphics g)
  {
    g.drawImage(GameResources.aboutImage, 0, 0, Graphics.TOP | Graphics.LEFT);

    int y = this.topMargin + this.scrollOffset;
    if (this.lines.length * this.lineHeight > this.height - this.footerHeight - this.topMargin) {
      // Lowest scroll offset when the text is taller than the screen minus header and footer: 30
      // lines of 12 pixels on a 320-pixel screen give -(360 - 320) - 12 = -52.
      this.minScroll = (-(this.lines.length * this.lineHeight - this.height) - this.lineHeight);
    }

    GameResources.applyDefaultFont(g);

    for (int i = 0; i < this.lines.length; i++) {
      g.drawString(this.lines[i], getWidth() / 2, y, Graphics.TOP | Graphics.HCENTER);
      y += this.lineHeight;
    }

    // Redraw the background over the header and footer strips to hide scrolled text
    g.setClip(0, 0, getWidth(), this.topMargin);
    g.drawImage(GameResources.aboutImage, 0, 0, Graphics.TOP | Graphics.LEFT);

    g.setClip(0, getHeight() - this.footerHeight, getWidth(), this.footerHeight);
    g.drawImage(GameResources.aboutImage, 0, 0, Graphics.TOP | Graphics.LEFT);
  }

  protected void sizeChanged(int w, int h)
  {
  }

  public void showNotify()
  {
  }

  public void keyPressed(int keyCode)
  {
    switch (keyCode) {
    case -7:
    case -6:
    case 21:
    case 22:
      this.app.showMenu();
      break;
    case -2:
    case DOWN:
    case KEY_NUM8:
      // Steps of 12 go on while the offset is above minScroll, so it can end below it: with -52 it
      // goes 0, -12, -24, -36, -48, -60. Before the first paint minScroll is 0, so down does
      // nothing.
      if (this.scrollOffset > this.minScroll) {
        this.scrollOffset -= this.lineHeight;
      }
      break;
    case -1:
    case UP:
    case KEY_NUM2:
      // Offset 0 shows the first line at topMargin, so scrolling up stops there.
      if (this.scrollOffset < 0) {
        this.scrollOffset += this.lineHeight;
      }
      break;
    case -5:
    case KEY_NUM5:
      this.app.showMenu();
      break;
    }

    repaint();
  }

  public void commandAction(Command c, Displayable d) {
    app.showMenu();
  }
}
