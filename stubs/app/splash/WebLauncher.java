/*
 * Stand-in for the portal SDK's app.splash.WebLauncher, which can't be had:
 * it hands a page's address to the handset's browser.
 */
package app.splash;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

public class WebLauncher {

	public static void open(String url, MIDlet midlet, Canvas parent, Object session, Object extra) {
		try {
			midlet.platformRequest(url);
		} catch (ConnectionNotFoundException e) {
			System.out.println("no browser: " + e);
		}
	}
}
