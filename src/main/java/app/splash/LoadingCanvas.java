/*
 * Shows a splash screen for a Loader it shares fields with: a status label, a progress or activity
 * bar, a download size and cost line, two fixed text lines and an optional image. While
 * loader.busy is true, run moves an activity bar and repaints about every 100 ms. The first paint
 * clears busy, which ends that loop, stores the screen size in the loader and signals it with
 * event 64. After that, paint fills the bar to percent once percent is above zero.
 */
package app.splash;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class LoadingCanvas extends Canvas implements Runnable {

	private final Loader loader;
	private Image splashImage;
	private int barOffset;
	public long percent;

	LoadingCanvas(Loader loader, boolean flag)
	{
	    super();
	    this.loader = loader;
	    drawn = false;
	    splashImage = null;
	    
	 	try
	 	{
	 	    // A missing or unreadable image leaves splashImage null, and paint then draws no
	 	    // image.
	 	    this.splashImage = Image.createImage("/frx.png");
	 	}
	 	catch (Exception localException)
	 	{
	 	}
	    
	    reset();
	    drawn = false;
	    Loader.setEnabled(loader, false);
	}
	public final void reset()
	{
	  this.loader.busy = true;
	  this.barOffset = -1;
	  this.percent = -1L;
	}

	public final void run()
	{
	  while (this.loader.busy)
	  {
	    try
	    {
	      // Moves the bar 2 pixels per step and wraps it to 0 once it passes half the stored
	      // screen width, e.g. past 120 on a 240-pixel screen.
	      this.barOffset += 2;
	      if (this.barOffset > this.loader.screenWidth / 2) {
	        this.barOffset = 0;
	      }
	      
	      repaint();
	      serviceRepaints();
	      // Waiting on this canvas holds the thread for up to 100 ms between frames, and a notify
	      // on the canvas ends the wait early.
	      synchronized (this)
	      {
	        wait(100L);
	      }
	    }
	    catch (Exception localException1) {}
	    
	    Thread.yield();
	  }
	}

	boolean	drawn;
	protected final void paint(Graphics g)
	{
		
	  int width = Loader.getDisplay(loader).getCurrent().getWidth();
	  int height = Loader.getDisplay(loader).getCurrent().getHeight();

	  g.setColor(0, 0, 0);
	  g.fillRect(0, 0, width, height);
	  g.setColor(240, 240, 240);
	  
	  String[] labelStrings = { "Загрузка...", "Loading..." };
	  String[] siteStrings = { "wap.portal.example", "www.portal.example" };
	 

	  if (!this.loader.busy)
	  {
	    
	    if (this.percent > 0L)
	    {
	      labelStrings[this.loader.language] = (labelStrings[this.loader.language] + "" + this.percent + "%");
	      g.drawRect(getWidth() / 4 - 2, getHeight() / 2 + 20 - 2, getWidth() / 2 + 3, 13);
	      // Fill width is half the canvas width scaled by percent, e.g. 240 wide at 50 percent
	      // gives 120 * 50 / 100 = 60 pixels; percent is a long, so this is long arithmetic.
	      g.fillRect(getWidth() / 4, getHeight() / 2 + 20, (int)(getWidth() / 2 * this.percent / 100L), 10);
	    }
	  }
	  else if (this.barOffset >= 0)
	  {
	    int k = 10;
	    // Trims the 10-pixel segment so it ends at half the screen width: with 120 as that half
	    // and barOffset 114, k becomes 6.
	    if (this.barOffset + 10 > this.loader.screenWidth / 2)
	    {
	      k = this.loader.screenWidth / 2 - this.barOffset;
	    }

	    g.drawRect(getWidth() / 4 - 2, getHeight() / 2 + 20 - 2, getWidth() / 2 + 3, 13);
	    g.fillRect(getWidth() / 4 + this.barOffset, getHeight() / 2 + 20, k, 10);
	    
	    if (Loader.isSendingScores(loader))
	    {
	        labelStrings[0] = "Отправка очков...";
	        labelStrings[1] = "Sending scores...";
	    }
	    else
	    {
	        labelStrings[0] = "Соединение...";
	        labelStrings[1] = "Connecting...";
	    }
	  }
	  
	  // Cost is a quarter of the size, so a size of 50 gives 12, shown below as 0,012.
	  loader.downloadCost = (loader.downloadSize/4);
	  
      // Both values are shown as three-digit fractions, e.g. "0,050"
      String mbs = "0,";  String cost = "0,";
      for (int i = 3; i > Integer.toString(loader.downloadSize).length(); i--) {mbs += "0";}
      for (int i = 3; i > Integer.toString(loader.downloadCost).length(); i--) {cost += "0";}

      mbs += loader.downloadSize + "Mb/~" + cost + loader.downloadCost + "$";
	  g.drawString(labelStrings[loader.language], getWidth()/2, getHeight() / 2 - 5, Graphics.BASELINE | Graphics.HCENTER);
      g.drawString(mbs, width/2, height/2 + 10, Graphics.BASELINE | Graphics.HCENTER);
	  g.drawString(siteStrings[0], width/2, height - 5, Graphics.BASELINE | Graphics.HCENTER);
	  g.drawString(siteStrings[1], width/2, height - 20, Graphics.BASELINE | Graphics.HCENTER);
	  
	  if (this.splashImage != null) {
	    g.drawImage(this.splashImage, width/2, height /2 - splashImage.getHeight() - 10, Graphics.HCENTER | Graphics.VCENTER);
	  }
	  
	  // Only the first paint runs this block; clearing busy stops the loop in run, and event 64
	  // goes out once the real screen size is stored.
	  if (!drawn)
	  {
	    drawn = true;
	    this.loader.busy = false;
	    this.loader.screenWidth = width;
	    this.loader.screenHeight = height;
	    setFullScreenMode(true);
	    Loader.notifyEvent(loader, (byte)64);
	  }
	}
}
