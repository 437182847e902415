/*
 * Swaps screens by clearing a parent entity along with the scene-wide modifiers, update handlers
 * and touch areas, then initializing the new screen under that entity.
 */
package com.talvovex.sceneandui.screens;

import com.talvovex.common.Cons;

import org.anddev.andengine.entity.Entity;

public class UiMaster {

	// ===========================================================
	// Methods
	// ===========================================================

	public void changeScene(final IUi pUiComponent, final Entity pMasterEntity, final Runnable pOnBackKeyPressed) {		
		Cons.main.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// Clearing comes before onInitialize, so the touch areas and handlers that the new
				// screen registers are kept.
				performClear(pMasterEntity);
				Cons.onBackKeyPressed = pOnBackKeyPressed;
				pUiComponent.onInitialize(pMasterEntity);
			}
		});
	}

	/**
	 * Clears the whole scene and engine, not only one entity.
	 */
	public void performClear() {
		Cons.scene.clearEntityModifiers();
		Cons.scene.clearUpdateHandlers();
		Cons.scene.clearTouchAreas();
		Cons.engine.clearUpdateHandlers();
	}

	public void performClear(Entity pMasterEntity) {
		performClear();
		pMasterEntity.clearEntityModifiers();
		pMasterEntity.clearUpdateHandlers();
		pMasterEntity.detachChildren();
	}
}
