package com.talvovex.sceneandui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.talvovex.GameHarness;
import com.talvovex.common.Config;
import com.talvovex.common.Cons;
import com.talvovex.common.SFX;
import com.talvovex.extendedcomponents.TiledSpriteButton;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.junit.Test;

public class UiMenuTest extends GameHarness {
	private static final String JUNGLE = "gfx/data/jungle/background_complete.png";
	private static final String DINOSAUR = "gfx/data/dinosaur/background_complete.png";

	@Test
	public void rightArrowShowsTheNextCategoryAndSavesIt() {
		startToMenu();
		// The left arrow is hidden on the first category and does nothing.
		tapOn(control(0));
		advance(2.5);
		// Still on category 0 after the tap on the left arrow.
		assertEquals(0, Config.getSelectingCategory());
		tapOn(control(1));
		tapOn(control(1));
		advance(0.5);
		// Mid-navigation the thumbnail is fading and a particle system plays.
		assertTrue(thumbnail().getAlpha() < 1);
		assertTrue(content().getChild(1).getChild(2) instanceof ParticleSystem);
		advance(2);
		// The second tap came while the first navigation ran, so it was ignored.
		assertEquals(1, Config.getSelectingCategory());
		assertTrue(atlasHolds(thumbnail(), DINOSAUR));
		assertEquals(1, thumbnail().getAlpha(), 0);
		assertTrue(control(0).isVisible());
		// control(20) marks the selected page by sitting at its dot's x.
		assertEquals(dot(1).getX(), control(20).getX(), 0);

		tapOn(control(0));
		advance(2.5);
		assertEquals(0, Config.getSelectingCategory());
		assertFalse(control(0).isVisible());
		assertTrue(atlasHolds(thumbnail(), JUNGLE));
	}

	@Test
	public void swipeOfSixtyPixelsNavigatesAndShorterOnesDoNot() {
		startToMenu();
		// A drag right on the first category has nowhere to go: it springs back to the centre.
		drag(360, 200, 440, 200);
		advance(0.5);
		// 135 is the resting x: (720 - 450) / 2.
		assertEquals(135, thumbnail().getX(), 0.01);
		assertEquals(0, Config.getSelectingCategory());

		// 50 px is a slide but not far enough to change category: it slides back.
		drag(360, 200, 310, 200);
		advance(2.5);
		assertEquals(0, Config.getSelectingCategory());
		assertEquals(135, thumbnail().getX(), 0.01);

		// 70 px passes the 60 px swipe threshold.
		drag(360, 200, 290, 200);
		advance(2.5);
		assertEquals(1, Config.getSelectingCategory());
		assertTrue(atlasHolds(thumbnail(), DINOSAUR));
		assertEquals(135, thumbnail().getX(), 0.01);

		// A 70 px drag to the right goes back a category.
		drag(360, 200, 430, 200);
		advance(2.5);
		assertEquals(0, Config.getSelectingCategory());

		// Under 30 px the touch is a tap, which opens the category.
		touch(MotionEvent.ACTION_DOWN, 360, 200);
		touch(MotionEvent.ACTION_MOVE, 380, 200);
		touch(MotionEvent.ACTION_UP, 380, 200);
		advance(1);
		assertEquals(720f / 450f, thumbnail().getScaleX(), 0.001);
	}

	@Test
	public void dotsAndTheAboutButtonGoStraightToTheirPage() {
		startToMenu();
		// A dot jumps straight to its category, with no stepping through the ones between.
		tapOn(dot(5));
		advance(2.5);
		assertEquals(5, Config.getSelectingCategory());
		assertTrue(atlasHolds(thumbnail(), "gfx/data/insect/background_complete.png"));

		// control(3) goes to page 14, the about page, which is the last one, so the right arrow is
		// hidden.
		tapOn(control(3));
		advance(2.5);
		assertEquals(14, Config.getSelectingCategory());
		assertTrue(atlasHolds(thumbnail(), "gfx/category/about.png"));
		assertFalse(control(1).isVisible());
		assertEquals(dot(14).getX(), control(20).getX(), 0);

		// Past the last page there is nowhere to go: a swipe springs back, the hidden arrow does nothing.
		drag(360, 200, 280, 200);
		tapOn(control(1));
		advance(2.5);
		assertEquals(14, Config.getSelectingCategory());
		assertEquals(135, thumbnail().getX(), 0.01);

		// The about page's thumbnail opens nothing and stays tappable.
		tapOn(thumbnail());
		advance(3);
		// Scale stays 1 and no scene change starts.
		assertEquals(1, thumbnail().getScaleX(), 0);
		assertTrue(thumbnail().isEnabled());
		assertFalse(Cons.isChangingScene);
	}

	@Test
	public void soundButtonFlipsTheSettingAndSilencesTheGame() {
		startToMenu();
		TiledSpriteButton sound = (TiledSpriteButton) control(2);
		int clicks = SFX.sndClick.getPlayCount();
		tapOn(sound);
		assertFalse(Config.isSoundEnabled());
		assertEquals(1, sound.getCurrentTileIndex());
		tapOn(control(1));
		advance(2.5);
		// One click for the two taps, because the setting changed between them.
		assertEquals(clicks + 1, SFX.sndClick.getPlayCount());

		tapOn(sound);
		assertTrue(Config.isSoundEnabled());
		assertEquals(0, sound.getCurrentTileIndex());
		tapOn(control(1));
		// One more click across turning sound back on and the arrow tap.
		assertEquals(clicks + 2, SFX.sndClick.getPlayCount());
	}

	@Test
	public void menuOpensOnTheCategoryChosenBeforeTheRestart() {
		startToMenu();
		tapOn(dot(9));
		advance(2.5);
		// Tears the activity down so the next start reads the saved category 9.
		controller.pause().stop().destroy();

		startToMenu();
		assertTrue(atlasHolds(thumbnail(), "gfx/data/a_to_e/background_complete.png"));
		assertEquals(dot(9).getX(), control(20).getX(), 0);
		assertTrue(control(0).isVisible());
	}
}
