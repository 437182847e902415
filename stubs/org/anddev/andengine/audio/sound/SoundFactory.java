// Stand-in for AndEngine's SoundFactory: checks that the asset opens and gives a Sound for it.
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		final Sound sound = new Sound();
		pSoundManager.mSounds.add(sound);
		return sound;
	}
}
