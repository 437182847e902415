/*
 * Follows the first category being opened from the menu thumbnail: the zoom, the curtain
 * transition and the finished screen. Every item must sit at its data position with its locked
 * shadow image and be touchable, as must the back button.
 */
package com.talvovex.sceneandui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvovex.GameHarness;
import com.talvovex.common.Cons;
import com.talvovex.data.DataManager;
import com.talvovex.extendedcomponents.SpriteButton;
import com.talvovex.sceneandui.EffectFactory;

import org.junit.Test;

public class UiCategoryTest extends GameHarness {
	@Test
	public void thumbnailOpensTheCategoryBehindTheCurtains() {
		startToMenu();
		tapOn(thumbnail());
		advance(1);
		// After 1 s the thumbnail is scaled by 720 / 450 = 1.6, which makes its 450 px width fill
		// the 720 px screen.
		assertEquals(720f / 450f, thumbnail().getScaleX(), 0.001);
		advance(2);
		assertTrue(Cons.isChangingScene);
		assertTrue(activity.getCurtains()[0].isVisible());
		advance(1.2);
		// The new screen is built behind the curtains, 4.2 s after the tap.
		assertEquals(5, content().getChildCount());
		advance(2);
		assertFalse(Cons.isChangingScene);
		assertFalse(activity.getCurtains()[0].isVisible());
		// Touch areas are not yet registered while the entry effects run.
		assertEquals(0, Cons.scene.getTouchAreas().size());
		advance(3.3);
		// By 9.3 s after the tap every entry effect has finished.
		assertFalse(EffectFactory.isInEffect);

		DataManager.CategoryInfo jungle = Cons.data.getCategory(0);
		assertEquals(3, content().getChild(2).getChildCount());
		for (int i = 0; i < 3; i++) {
			SpriteButton item = item(i);
			float[] center = item.convertLocalToSceneCoordinates(item.getWidth() / 2, item.getHeight() / 2);
			// The item's centre in scene coordinates and its scaled width must equal the category
			// data.
			assertEquals(jungle.items.get(i).x, center[0], 0.01);
			assertEquals(jungle.items.get(i).y, center[1], 0.01);
			assertEquals(jungle.items.get(i).width, item.getWidthScaled(), 0.01);
			// A locked item shows its shadow image and carries one child.
			assertTrue(atlasHolds(item, "jungle/shadow" + i + ".png"));
			assertEquals(1, item.getChildCount());
			assertTrue(Cons.scene.getTouchAreas().contains(item));
		}
		assertEquals(0, categoryBackButton().getX(), 0);
		assertEquals(0, categoryBackButton().getY(), 0);
		assertTrue(Cons.scene.getTouchAreas().contains(categoryBackButton()));
	}
}
