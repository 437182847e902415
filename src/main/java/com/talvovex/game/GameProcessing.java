/*
 * Switches between the menu and a category screen. Each time it first closes the curtain, then in
 * the effect's completion Runnable builds the new screen and changes the scene in the main content
 * layer.
 */
package com.talvovex.game;

import com.talvovex.common.Config;
import com.talvovex.common.Cons;
import com.talvovex.sceneandui.EffectFactory;
import com.talvovex.sceneandui.screens.UiCategory;
import com.talvovex.sceneandui.screens.UiMenu;

public final class GameProcessing {
	
	public void onCategorySelected(final int pIndex) {
		EffectFactory.createCurtainCloseEffect(Cons.main.getCurtains(),
		new Runnable() {
			@Override
			public void run() {
				UiCategory gameScreen = new UiCategory(Cons.data.getCategory(pIndex));
				// returnToMenu is handed to changeScene as the category screen's Runnable.
				Cons.uiMaster.changeScene(gameScreen, Cons.main.getContentLayer(), new Runnable() {
					@Override
					public void run() {
						returnToMenu();
					}
				});
			}
		});
	}
	
	public void returnToMenu() {
		EffectFactory.createCurtainCloseEffect(Cons.main.getCurtains(),
		new Runnable() {
			@Override
			public void run() {
				// The menu is built with false, where startup passes true, and with the saved
				// selected category.
				UiMenu gameScreen = new UiMenu(false, Config.getSelectingCategory());
				Cons.uiMaster.changeScene(gameScreen, Cons.main.getContentLayer(), null);
			}
		});
	}
	
}
