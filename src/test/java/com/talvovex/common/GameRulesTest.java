/*
 * Checks two game rules: unlock flags are stored per category and item pair, and
 * PieceSprite.setPosition keeps a piece within the screen.
 */
package com.talvovex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvovex.extendedcomponents.PieceSprite;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	@Test
	public void unlockIsKeptPerCategoryAndItem() {
		// Config is initialised with the test application before any flag is read or written.
		Config.initConfig(RuntimeEnvironment.getApplication());
		assertFalse(Config.isUnlocked("Jungle", "Lion"));
		Config.setUnlock("Jungle", "Lion", true);
		assertTrue(Config.isUnlocked("Jungle", "Lion"));
		// The same item name in another category, and another item in the same category, both stay
		// locked.
		assertFalse(Config.isUnlocked("Farm", "Lion"));
		assertFalse(Config.isUnlocked("Jungle", "Monkey"));
		Config.setUnlock("Jungle", "Lion", false);
		assertFalse(Config.isUnlocked("Jungle", "Lion"));
	}

	@Test
	public void piecesStayInsideTheScreen() {
		// A 120 by 80 region with no texture is enough to give the piece its size.
		PieceSprite piece = new PieceSprite(0, 0, new TextureRegion(null, 0, 0, 120, 80), null);
		piece.setPosition(-5, -7);
		assertEquals(0, piece.getX(), 0);
		assertEquals(0, piece.getY(), 0);
		// The top-left is held at 600 and 400, so the 120 by 80 piece ends at 720 and 480;
		// negative positions are raised to 0.
		piece.setPosition(700, 470);
		assertEquals(600, piece.getX(), 0);
		assertEquals(400, piece.getY(), 0);
		piece.setPosition(300, 200);
		assertEquals(300, piece.getX(), 0);
		assertEquals(200, piece.getY(), 0);
	}
}
