/*
 * Keeps four AudioClip fields shared by the whole program. The instance method loadClips fills
 * them only when the platform reports audio support. Every play method goes through playClip,
 * which skips the clip when sound is disabled or the clip is null.
 */
package unnamed;

import com.samsung.util.AudioClip;

/**
 * Sound player used to play embedded music and effects
 *
 */
public class SoundPlayer {
	
	static AudioClip musicClip, errorClip, dealClip, winClip;
	
	public void loadClips() {
		if (AudioClip.isSupported()) {
			try {
				musicClip = new AudioClip(1, "/soli_poly.mmf");
				errorClip = new AudioClip(1, "/fejl_poly.mmf");
				dealClip = new AudioClip(1, "/vend_mono.mmf");
				winClip = new AudioClip(1, "/vinder_poly.mmf");
			}
			catch (Exception anyError) {
				System.out.println("sounderror: " + anyError);
			}
		}
	}

	public static void stopAll() {
		// a clip is null where the handset has no sound or it failed to load
		if (musicClip != null) musicClip.stop();
		if (errorClip != null) errorClip.stop();
		if (dealClip != null) dealClip.stop();
	}

	/**
	 * Clearing the references makes playClip skip each clip afterwards, until loadClips runs
	 * again.
	 */
	public static void releaseClips() {
		musicClip = null;
		errorClip = null;
		dealClip = null;
		winClip=null;
		System.gc();
	}

	public static void playMusic() {
		playClip(musicClip);
	}
	public static void stopMusic() {
		if (musicClip != null) musicClip.stop();
	}
	
	public static void playError() {
		playClip(errorClip);
	}

	public static void playDeal() {
		playClip(dealClip);
	}
	public static void playWin(){
		playClip(winClip);
	}
	
	public static void playClip(AudioClip clip) {
			if (GameResources.soundEnabled && clip != null) {
				// Music is played with different play arguments from the short effect clips.
				if (clip == musicClip)
					clip.play(10, 5);
				else
					clip.play(1, 3);
			}
	}
}
