/*
 * Stand-in for the mobile portal's ad SDK, app.splash.AdManager, which wraps
 * the game on the portal and can't be had. It shows the portal's loading
 * screen; there is no portal to talk to, so at the screen's first paint it
 * hands on to the game, and at the exit notifications, where the portal would
 * show its exit screen, it ends the game. The portal's address and channel
 * are the suite's manifest settings.
 */
package app.splash;

import javax.microedition.midlet.MIDlet;

import unnamed.iMidlet;

public class AdManager extends Loader {

	public static String serverUrl;
	public static String channelId;
	private static AdManager running;
	/** the portal session: the stand-in opens none */
	public Object session;
	private boolean gameStarted;

	public AdManager(MIDlet midlet) {
		super(midlet);
		serverUrl = midlet.getAppProperty("Portal-Server-Url");
		channelId = midlet.getAppProperty("Portal-Channel-Id");
		running = this;
	}

	public void start() {
		LoadingCanvas canvas = new LoadingCanvas(this, false);
		getDisplay(this).setCurrent(canvas);
		new Thread(canvas).start();
	}

	void event(byte event) {
		if (event == 64 && !gameStarted) {
			gameStarted = true;
			((iMidlet) midlet).fxStart();
		}
	}

	/** first exit notification: the stand-in has no exit screen to prepare */
	public void vibrate(int[] pattern) {
	}

	/** second exit notification: with no exit screen to show, the game ends */
	public void setBacklight(byte level) {
		((iMidlet) midlet).fxDestroy();
	}

	public static void release() {
		if (running != null) {
			running.busy = false;
			running = null;
		}
	}
}
