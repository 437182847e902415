// Stand-in for AndEngine's Scene: the root entity; offers touches to its touch areas, with optional pointer binding.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<Shape> mTouchAreas = new ArrayList<Shape>();
	private final HashMap<Integer, Shape> mBoundTouchAreas = new HashMap<Integer, Shape>();
	private boolean mTouchAreaBindingEnabled = false;
	private ColorBackground mBackground;

	public void setBackground(final ColorBackground pBackground) {
		mBackground = pBackground;
	}

	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
		mBoundTouchAreas.clear();
	}

	public void registerTouchArea(final Shape pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final Shape pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public ArrayList<Shape> getTouchAreas() {
		return mTouchAreas;
	}

	/**
	 * A pointer bound by its DOWN goes to that area first, wherever it is; otherwise the areas are
	 * asked in registration order and the first that holds the point and takes it wins.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		if (mTouchAreaBindingEnabled && !pSceneTouchEvent.isActionDown()) {
			final Shape bound = pSceneTouchEvent.isActionUp()
					? mBoundTouchAreas.remove(pSceneTouchEvent.getPointerID())
					: mBoundTouchAreas.get(pSceneTouchEvent.getPointerID());
			if (bound != null && mTouchAreas.contains(bound) && offer(bound, pSceneTouchEvent, x, y)) {
				return true;
			}
		}
		for (final Shape area : new ArrayList<Shape>(mTouchAreas)) {
			if (area.contains(x, y) && offer(area, pSceneTouchEvent, x, y)) {
				if (mTouchAreaBindingEnabled && pSceneTouchEvent.isActionDown()) {
					mBoundTouchAreas.put(pSceneTouchEvent.getPointerID(), area);
				}
				return true;
			}
		}
		return false;
	}

	private static boolean offer(final Shape pArea, final TouchEvent pSceneTouchEvent, final float pX, final float pY) {
		final float[] local = pArea.convertSceneToLocalCoordinates(pX, pY);
		return pArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
