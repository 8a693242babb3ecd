/*
 * Shows a first image, then after 2.5 seconds a second splash image, and then hands over to the
 * game. The first paint with loading false starts a one-shot Timer and sets loading. Later paints
 * then draw the Loading text instead of starting more timers. showNotify and sizeChanged copy the
 * canvas size into Bounds for other screens such as the menu.
 */
package unnamed;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Loading canvas that shows the logo, then after a delay the splash image,
 * and starts the game.
 */
public class SplashCanvas extends Canvas {
    
    int width, height;
    private Solitaire game;
    final int color = 0xffffff;
    static String status;
    private boolean loading;
    private Image image;
    public static Image splashImage;
    private Image loadedImage;
    
    public SplashCanvas(Solitaire game) {
        loading = false;
        width = getWidth();
        height = getHeight();
        this.game = game;
        status = "";
        try {
            splashImage = Image.createImage("/solitaire_splash.png");
            loadedImage = Image.createImage("/clas_splash128x128.png");
        } catch (IOException ex) {
            System.out.println("pic error, splash");
        }
        // paint draws image, not loadedImage, so clearing loadedImage later leaves the first
        // picture on screen.
        this.image = loadedImage;
    }
    
    public void showNotify() {
        Bounds.screenWidth = getWidth();
        Bounds.screenHeight = getHeight();
        width = Bounds.screenWidth;
        height = Bounds.screenHeight;
    }
    
    public void sizeChanged(int w, int h) {
        Bounds.screenWidth = getWidth();
        Bounds.screenHeight = getHeight();
        width = Bounds.screenWidth;
        height = Bounds.screenHeight;
        repaint();
    }
    
    public void paint(Graphics g) {
        if (image != null) {
            
            g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setColor(0x000000);
        } else {
            g.setColor(0x000000);
            g.fillRect(0, 0, width, height);
            g.setColor(color);//only applied if image is null
        }
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        int posx = 30;
        int posy = 40;
        // Text appears only once loading is set, which happens in startTimer during the first
        // paint, so the first frame shows the image alone.
        if (!loading) {
            loadedImage = null;
            System.gc();
            startTimer();
            
        } else {
            g.drawString("Loading..", posx, posy, Graphics.TOP | Graphics.LEFT);
        }
        
    }
    
    private void startTimer() {
        
        loading = true;
        // Each startTimer call creates a new Timer; the loading flag limits this to one call per
        // canvas.
        Timer timr = new Timer();
        TimerTask tt = new TimerTask() {
            
            /**
             * Shows the splash image, then releases it and starts the game.
             */
            public void run() {
                image = splashImage;
                repaint();
                // serviceRepaints waits until the splash has been painted, so it is shown before
                // the references are dropped and the game starts.
                serviceRepaints();
                image = null;
                splashImage = null;
                System.gc();
                game.startGame();
            }
        };
        // Delay in milliseconds before the splash image replaces the first one.
        timr.schedule(tt, 2500);
    }
}
