/*
 * Abstract MIDlet that switches the display between the splash, menu, game, settings and text
 * screens, keeping them in static fields. initDisplay shows the splash and picks a language from
 * the locale. startGame then builds resources and screens once and shows the menu. Showing the
 * menu starts music, and showing the game screen stops it.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public abstract class Solitaire extends MIDlet
{
    public SplashCanvas splashScreen;
    private MenuCanvas menuScreen;
    private static DeckManager deck;
    private static GameScreen gameCanvas;
    private static SettingsCanvas settingsScreen;
    private static TextScreen textScreen;
    private static boolean initialized = false;

    public void initDisplay() {
        splashScreen = new SplashCanvas(this);
        Display.getDisplay(this).setCurrent(splashScreen);
        
        try {
            // A locale starting with es, fr, da or de selects language 2, 3, 0 or 4, and any other
            // locale keeps the current value. A missing property makes startsWith throw, which is
            // caught with the same result.
            String lang = System.getProperty("microedition.locale");
            if (lang.startsWith("es")) {
                GameResources.language = 2;
            }
            else 
                if (lang.startsWith("fr")) {
                    GameResources.language = 3;
                }
                else 
                    if (lang.startsWith("da")) {
                        GameResources.language = 0;
                    }
                    else 
                        if (lang.startsWith("de")) {
                            GameResources.language = 4;
                        }
        }
        catch (Exception e) {
        }
        
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) throws MIDletStateChangeException
    {
        SoundPlayer.stopAll();
        SoundPlayer.releaseClips();
        deck = null;
        gameCanvas = null;
        settingsScreen = null;
        textScreen = null;
        System.gc();
    }

    public void refreshGame() {
        // gameCanvas exists only after startGame, so nothing is reset before then; the canvas is
        // reset before the deck is reset and redealt.
        if (gameCanvas != null) {
            gameCanvas.reset();
            deck.resetDeck();
            deck.shuffleAndDeal();
        }
    }

    public void exit()
    {
        try {
            // A MIDletStateChangeException from destroyApp is ignored, so exit still reaches
            // fxEnd.
            destroyApp(false);
        }
        catch (MIDletStateChangeException e) {
        }
        iMidlet.fxEnd();
    }

    public void startGame()
    {
        // initialized is static, so resources, screens and sound clips are built only on the first
        // call; loadResources runs before the screens are created and loadImages after.
        if (!initialized) {
            GameResources.loadResources();
            deck = new DeckManager(this);
            gameCanvas = new GameScreen(this);
            menuScreen = new MenuCanvas(this);
            settingsScreen = new SettingsCanvas(this);
            textScreen = new TextScreen(this);
            GameResources.loadImages();
            new SoundPlayer().loadClips();
            initialized = true;
        }
        // Dropping the splash reference before gc lets its canvas be collected.
        splashScreen = null;
        System.gc();
        showMenu();
    }

    public void showSettings() {
        Display.getDisplay(this).setCurrent(settingsScreen);
    }

    public void showCredits() {
        textScreen.setLines(GameResources.getCreditsText());
        Display.getDisplay(this).setCurrent(textScreen);
    }

    public void showHelp() {
        textScreen.setLines(GameResources.getHelpLines());
        Display.getDisplay(this).setCurrent(textScreen);
    }

    public void showMenu() {
        Display.getDisplay(this).setCurrent(menuScreen);
        SoundPlayer.playMusic();
    }

    public void showGameCanvas() {
        Display.getDisplay(this).setCurrent(gameCanvas);
        SoundPlayer.stopMusic();
    }
    
    public void xx1(){
        
    }
}
