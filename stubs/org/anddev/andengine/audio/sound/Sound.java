// Stand-in for AndEngine's Sound: play() stands in for audio output and counts the plays.
package org.anddev.andengine.audio.sound;

public class Sound {
	private final String mAssetPath;
	private int mPlayCount = 0;

	Sound(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void play() {
		mPlayCount++;
	}

	public int getPlayCount() {
		return mPlayCount;
	}

	@Override
	public String toString() {
		return "Sound(" + mAssetPath + ")";
	}
}
