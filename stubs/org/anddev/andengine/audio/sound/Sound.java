// Stand-in for AndEngine's Sound: play() stands in for audio output and counts the plays.
package org.anddev.andengine.audio.sound;

public class Sound {
	private int mPlayCount = 0;

	public void play() {
		mPlayCount++;
	}

	public int getPlayCount() {
		return mPlayCount;
	}
}
