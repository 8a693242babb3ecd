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

  public TextScreen(Solitaire paramSolitaire)
  {
    addCommand(new Command("Back", Command.BACK, 1));
    setCommandListener((CommandListener)this);
    this.width = Bounds.screenWidth;
    this.height = Bounds.screenHeight;
    this.app = paramSolitaire;
    this.footerHeight = 10;
  }

  public void setLines(String[] paramArrayOfString)
  {
    this.scrollOffset = 0;
    this.minScroll = 0;
    this.lines = paramArrayOfString;
  }

  public void paint(Graphics paramGraphics)
  {
    int i = 0;
    paramGraphics.drawImage(GameResources.aboutImage, i, i, Graphics.TOP | Graphics.LEFT);

    int j = this.topMargin + this.scrollOffset;
    if (this.lines.length * this.lineHeight > this.height - this.footerHeight - this.topMargin) {
      this.minScroll = (-1 * (this.lines.length * this.lineHeight - this.height) - this.lineHeight);
    }

    GameResources.applyDefaultFont(paramGraphics);

    for (i = 0; i < this.lines.length; i++) {
      paramGraphics.drawString(this.lines[i], getWidth() / 2, j, Graphics.TOP | Graphics.HCENTER);
      j += this.lineHeight;
    }

    // Redraw the background over the header and footer strips to hide scrolled text
    paramGraphics.setClip(0, 0, getWidth(), this.topMargin);
    paramGraphics.drawImage(GameResources.aboutImage, 0, 0, Graphics.TOP | Graphics.LEFT);

    paramGraphics.setClip(0, getHeight() - this.footerHeight, getWidth(), this.footerHeight);
    paramGraphics.drawImage(GameResources.aboutImage, 0, 0, Graphics.TOP | Graphics.LEFT);
  }

  protected void sizeChanged(int paramInt1, int paramInt2)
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
      if (this.scrollOffset > this.minScroll) {
        this.scrollOffset += this.lineHeight * -1;
      }
      break;
    case -1:
    case UP:
    case KEY_NUM2:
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
