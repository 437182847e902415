/*
 * Loads four sound effects from assets into static fields and plays one only when the sound
 * setting is on. loadSound needs Cons.main set, and playSound reads Config, so Config.initConfig
 * must have run.
 */
package com.talvovex.common;

import java.io.IOException;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class SFX {
	
	public static void loadSound() {
		// An IOException stops loading at that file, so the sounds after it are not created.
		try {
			sndClick = SoundFactory.createSoundFromAsset(Cons.main.getSoundManager(), Cons.main, "sfx/click.ogg");
			sndAllPiecesCompleted = SoundFactory.createSoundFromAsset(Cons.main.getSoundManager(), Cons.main, "sfx/all_pieces_completed.ogg");
			sndOwlSound = SoundFactory.createSoundFromAsset(Cons.main.getSoundManager(), Cons.main, "sfx/owl.ogg");
			sndPieceCorrect = SoundFactory.createSoundFromAsset(Cons.main.getSoundManager(), Cons.main, "sfx/piece_correct.ogg");
		} catch (IOException e) {
			
		}
	}
	
	public static void playSound(Sound pSound) {
		if (Config.isSoundEnabled()) {
			pSound.play();
		}
	}
	
	public static Sound sndClick;
	public static Sound sndAllPiecesCompleted;
	public static Sound sndOwlSound;
	public static Sound sndPieceCorrect;
}
