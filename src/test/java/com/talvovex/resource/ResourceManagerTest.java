/*
 * Checks where ResourceManager places its texture regions on atlases. Splash pieces are packed row
 * by row on one atlas 1024 px wide. Category items and puzzle parts each take their own 512 px
 * slot, four to an atlas.
 */
package com.talvovex.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talvovex.GameHarness;
import com.talvovex.common.Cons;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;

public class ResourceManagerTest extends GameHarness {
	@Test
	public void splashPiecesArePackedInRowsOnOneAtlasWithoutOverlap() {
		start();
		// A short advance lets the splash resources load.
		advance(0.1);
		TextureRegion[] pieces = Cons.resource.getSplashPiecesTextureRegions();
		// The rows start at y 0, 185 and 422, each at x 0. Each piece follows the previous one's
		// right edge in its row.
		int[][] expected = { { 0, 0 }, { 199, 0 }, { 437, 0 }, { 622, 0 }, { 0, 185 }, { 234, 185 }, { 406, 185 }, { 634, 185 },
				{ 0, 422 }, { 205, 422 }, { 460, 422 }, { 638, 422 } };
		for (int i = 0; i < pieces.length; i++) {
			assertSame(pieces[0].getTexture(), pieces[i].getTexture());
			assertEquals(expected[i][0], pieces[i].getTexturePositionX());
			assertEquals(expected[i][1], pieces[i].getTexturePositionY());
			assertTrue(pieces[i].getTexturePositionX() + pieces[i].getWidth() <= 1024);
			for (int j = 0; j < i; j++) {
				TextureRegion a = pieces[i], b = pieces[j];
				// Two rectangles overlap only when both their x ranges and their y ranges
				// intersect. No pair of pieces may do so.
				assertFalse(a.getTexturePositionX() < b.getTexturePositionX() + b.getWidth() && b.getTexturePositionX() < a.getTexturePositionX() + a.getWidth()
						&& a.getTexturePositionY() < b.getTexturePositionY() + b.getHeight() && b.getTexturePositionY() < a.getTexturePositionY() + a.getHeight());
			}
		}
	}

	@Test
	public void itemsAndPuzzlePartsTakeTheirOwn512Slot() {
		startToMenu();
		// Category 13 is picked through its dot before the category is opened.
		tapOn(dot(13));
		advance(2.5);
		openCategory();
		for (int i = 0; i < 6; i++) {
			TextureRegion region = Cons.resource.getCategoryItemRepresentation(i);
			// Index 0 goes to (0,0), 1 to (512,0), 2 to (0,512) and 3 to (512,512). Index 4 starts
			// again at (0,0) on a new atlas, as the check after the loop confirms.
			assertEquals((i % 2) * 512, region.getTexturePositionX());
			assertEquals(((i % 4) / 2) * 512, region.getTexturePositionY());
			if (i % 4 != 0) {
				assertSame(Cons.resource.getCategoryItemRepresentation(i - 1).getTexture(), region.getTexture());
			}
		}
		assertNotSame(Cons.resource.getCategoryItemRepresentation(0).getTexture(), Cons.resource.getCategoryItemRepresentation(4).getTexture());

		openPuzzle(2);
		TextureRegion shadow = Cons.resource.getGameShadowTextureRegion();
		TextureRegion origin = Cons.resource.getGameOriginTextureRegion();
		TextureRegion[] pieces = Cons.resource.getGamePiecesTextureRegions();
		// The shadow and the origin share the top row of one atlas, and the first two pieces fill
		// its bottom row. The third piece starts a new atlas at y 0.
		assertEquals(0, shadow.getTexturePositionX());
		assertEquals(512, origin.getTexturePositionX());
		assertEquals(0, pieces[0].getTexturePositionX());
		assertEquals(512, pieces[0].getTexturePositionY());
		assertEquals(512, pieces[1].getTexturePositionX());
		assertSame(shadow.getTexture(), pieces[1].getTexture());
		assertNotSame(shadow.getTexture(), pieces[2].getTexture());
		assertEquals(0, pieces[2].getTexturePositionY());
	}
}
