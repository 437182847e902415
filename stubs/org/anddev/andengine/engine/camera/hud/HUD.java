// Stand-in for AndEngine's HUD: a scene that belongs to a camera.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;

public class HUD extends Scene {
	private Camera mCamera;

	public void setCamera(final Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}
}
