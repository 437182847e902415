/*
 * Drives the game from the menu into a category and back, by the on-screen back button and by the
 * back key. It checks the curtains, the restored category and the touch areas, and that the back
 * key is swallowed during a scene change and only ends the activity from the menu.
 */
package com.talvovex.kidpuzzleworldadfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.talvovex.GameHarness;
import com.talvovex.common.Config;
import com.talvovex.common.Cons;

import org.junit.Test;

public class BackKeyTest extends GameHarness {
	/**
	 * Returns whether the activity handled the key.
	 */
	private boolean pressBack() {
		return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backFromTheCategoryReturnsToTheMenuOnTheSameCategory() {
		startToMenu();
		// Taps the page dot of category 2 and waits 2.5 seconds for the menu to change to it.
		tapOn(dot(2));
		advance(2.5);
		openCategory();
		tapOn(categoryBackButton());
		advance(1);
		assertTrue(Cons.isChangingScene);
		// One second after the tap the scene is still changing and the second curtain is showing.
		assertTrue(activity.getCurtains()[1].isVisible());
		advance(1.2);
		assertEquals(4, content().getChildCount());
		// The menu has its four layers again and shows the category that was open.
		assertTrue(atlasHolds(thumbnail(), "gfx/data/solar_system/background_complete.png"));
		// The menu registers no touch areas while the curtains are still up; two seconds later
		// they are hidden and all 20 areas are back.
		assertEquals(0, Cons.scene.getTouchAreas().size());
		advance(2);
		assertFalse(activity.getCurtains()[1].isVisible());
		assertEquals(20, Cons.scene.getTouchAreas().size());

		openCategory();
		// The back key takes the same path back as the button.
		assertTrue(pressBack());
		advance(4.5);
		assertTrue(atlasHolds(thumbnail(), "gfx/data/solar_system/background_complete.png"));
		assertEquals(20, Cons.scene.getTouchAreas().size());
	}

	@Test
	public void backIsSwallowedDuringASceneChangeAndLeavesFromTheMenu() {
		startToMenu();
		// On the menu the menu key is reported as handled.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		tapOn(dot(3));
		advance(2.5);
		openCategory();
		tapOn(categoryBackButton());
		advance(1);
		// The curtains are closing: this press changes nothing, they close on without starting over.
		float curtainX = activity.getCurtains()[0].getX();
		assertTrue(pressBack());
		advance(0.1);
		assertTrue(activity.getCurtains()[0].getX() >= curtainX);
		advance(5);
		assertEquals(4, content().getChildCount());
		assertFalse(Cons.isChangingScene);
		// The selected category is still 3 after the swallowed press.
		assertEquals(3, Config.getSelectingCategory());

		// A second menu-key press leaves the selection, the menu layers and the activity as they
		// were.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertEquals(3, Config.getSelectingCategory());
		assertEquals(4, content().getChildCount());
		assertFalse(activity.isFinishing());

		// From the menu, a full back press, down and then up, ends the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		advance(0.1);
		assertTrue(activity.isFinishing());
	}
}
