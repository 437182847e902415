/*
 * Contract for a screen that builds its entities under a supplied parent entity.
 */
package com.talvovex.sceneandui.screens;

import org.anddev.andengine.entity.Entity;

public interface IUi {

  void onInitialize(Entity pMasterEntity);
}
