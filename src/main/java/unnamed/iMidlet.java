/*
 * Adds the MIDlet lifecycle around Solitaire and ties it to an AdManager. startApp runs its setup
 * only once: it records the displayable that is current at that time and starts the AdManager.
 * fxStart then initializes the game through the superclass. Exit goes through destroyApp, which
 * refuses the first conditional request and only releases and quits on a later or unconditional
 * one.
 */
package unnamed;

import app.splash.AdManager;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDletStateChangeException;

public class iMidlet extends Solitaire {
    public static int APP_ID;
    public static String APP_NAME = "ClassicSolitaire";
    public static String APP_IDS = "67";
    
    static iMidlet instance;
    public boolean started=false;
    public boolean gameMidletStarted=false;
    public static  AdManager adManager=null;
    private static  Displayable lastView;
    private static  Display myDisplay;
     boolean bDestroyAdvShowed=false;
    
    public boolean fxIsStarted() { return gameMidletStarted; }
    public String fxGetAppName() { return APP_NAME;   }
    public long fxGetAppID() { return APP_ID;   }
    
    public int fxGetScore() {
    	return 0;
    }
    
    
    
    public iMidlet() {
        // The numeric id is parsed from APP_IDS, so changing the string changes APP_ID.
        APP_ID = Integer.parseInt(APP_IDS);
        instance = this;
    }
    
    /**
     * Restores the view recorded in startApp and clears it, so a second call sets a null current
     * displayable.
     */
    public void fxContinueGame() {
        myDisplay.setCurrent(lastView);
        lastView = null;
    }
    
	public void pauseApp() {
	}
	
    public void fxStart() {
        try {

            super.xx1();
            super.initDisplay();
            	gameMidletStarted=true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void fxDestroy() {
    	try {
        	// The flag is set first so that fxEnd does not ask for another conditional destroy.
        	bDestroyAdvShowed = true;
        	destroyApp(true);
        }
        catch (Throwable t1) {
        }
        
        super.notifyDestroyed();
    }
    
    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
    	// the first conditional exit request only notifies the ad manager and refuses to quit
    	if (!bDestroyAdvShowed && !unconditional) {
    		bDestroyAdvShowed = true;
    		adManager.vibrate(new int[]{5});
    		adManager.setBacklight((byte)16);
    		throw new MIDletStateChangeException("");
    	}
        // On this path the AdManager is released before the superclass destroy and the
        // notification.
        AdManager.release();
        super.destroyApp(true);
        
        super.notifyDestroyed();
    }
    
    public void startApp() {
        // The guard keeps a later startApp call, such as after a pause, from building a second
        // AdManager or replacing the saved view.
        if (started == false) {
            started=true;
            
            
            myDisplay = Display.getDisplay(this);
            lastView = myDisplay.getCurrent();
            
            adManager = new AdManager(this);
            adManager.start();
        }
    }
    
    
    /**
     * Opens the score page built from the AdManager server URL, the app name and the channel id,
     * using the current session.
     */
    public static void fxShowScores(Canvas parent) {
    	app.splash.WebLauncher.open(
      		(AdManager.serverUrl+"/wap/ac_showscore.jsp?app="+APP_NAME+"_" + AdManager.channelId
      				),
      		iMidlet.instance, parent, adManager.session, null);
    }
    
    public static void fxEnd() {
        if (!instance.bDestroyAdvShowed) {
        		// The MIDletStateChangeException thrown on the first conditional request is
        		// swallowed here.
        		try{instance.destroyApp(false);}catch(Exception x){}
        }
    }
    
}
