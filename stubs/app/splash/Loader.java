/*
 * Stand-in for the portal SDK's app.splash.Loader, the portal's own code,
 * which can't be had: the state that LoadingCanvas reads and sets while the
 * portal connects, and the calls it makes on the loader.
 */
package app.splash;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public abstract class Loader {

	final MIDlet midlet;
	boolean busy;
	int screenWidth, screenHeight;
	/** index into the loading screen's labels: 0 Russian, 1 English */
	int language;
	/** the traffic so far, in kilobytes, and its cost */
	int downloadSize, downloadCost;

	Loader(MIDlet midlet) {
		this.midlet = midlet;
		String locale = System.getProperty("microedition.locale");
		language = (locale != null && locale.startsWith("ru")) ? 0 : 1;
	}

	/** the portal's keys on its screens: the stand-in has none to switch */
	static void setEnabled(Loader loader, boolean enabled) {
	}

	static Display getDisplay(Loader loader) {
		return Display.getDisplay(loader.midlet);
	}

	/** the stand-in has no portal to send scores to */
	static boolean isSendingScores(Loader loader) {
		return false;
	}

	static void notifyEvent(Loader loader, byte event) {
		loader.event(event);
	}

	abstract void event(byte event);
}
