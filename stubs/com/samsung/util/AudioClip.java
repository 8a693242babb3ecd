/*
 * Stand-in for the Samsung handset's sound API, com.samsung.util.AudioClip,
 * which only that handset carries. It opens the clip from the MIDlet suite's
 * resources as the handset does, and fails on a missing one; it has no
 * speaker, so play and stop make no sound.
 */
package com.samsung.util;

import java.io.IOException;
import java.io.InputStream;

public class AudioClip {

	public static boolean isSupported() {
		return true;
	}

	public AudioClip(int type, String file) throws IOException {
		InputStream in = AudioClip.class.getResourceAsStream(file);
		if (in == null) {
			throw new IOException("no clip " + file);
		}
		in.close();
	}

	public void play(int loop, int volume) {
	}

	public void stop() {
	}
}
