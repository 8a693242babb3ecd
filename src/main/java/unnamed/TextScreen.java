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
    addCommand(new Command("Back", 2, 1));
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
    paramGraphics.drawImage(GameResources.aboutImage, i, i, 16 | 0x4);

    int j = this.topMargin + this.scrollOffset;
    if (this.lines.length * this.lineHeight > this.height - this.footerHeight - this.topMargin) {
      this.minScroll = (-1 * (this.lines.length * this.lineHeight - this.height) - this.lineHeight);
    }

    GameResources.applyDefaultFont(paramGraphics);

    for (i = 0; i < this.lines.length; i++) {
      paramGraphics.drawString(this.lines[i], getWidth() / 2, j, 17);
      j += this.lineHeight;
    }

    // Redraw the background over the header and footer strips to hide scrolled text
    paramGraphics.setClip(0, 0, getWidth(), this.topMargin);
    paramGraphics.drawImage(GameResources.aboutImage, 0, 0, 16 | 0x4);

    paramGraphics.setClip(0, getHeight() - this.footerHeight, getWidth(), this.footerHeight);
    paramGraphics.drawImage(GameResources.aboutImage, 0, 0, 16 | 0x4);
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
    case 6:
    case 56:
      if (this.scrollOffset > this.minScroll) {
        this.scrollOffset += this.lineHeight * -1;
      }
      break;
    case -1:
    case 1:
    case 50:
      if (this.scrollOffset < 0) {
        this.scrollOffset += this.lineHeight;
      }
      break;
    case -5:
    case 53:
      this.app.showMenu();
      break;
    }

    repaint();
  }

  public void commandAction(Command c, Displayable d) {
    app.showMenu();
  }
}
