// Stand-in for AndEngine's Shape: a sized entity that can be a touch area; blend functions are only recorded.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity {
	protected int mSourceBlendFunction;
	protected int mDestinationBlendFunction;

	public Shape(final float pX, final float pY) {
		super(pX, pY);
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		mSourceBlendFunction = pSourceBlendFunction;
		mDestinationBlendFunction = pDestinationBlendFunction;
	}

	public abstract float getWidth();

	public abstract float getHeight();

	public float getWidthScaled() {
		return getWidth() * getScaleX();
	}

	public float getHeightScaled() {
		return getHeight() * getScaleY();
	}

	/** True when the scene point, taken back into this shape's own coordinates, lies within its size. */
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= getWidth() && local[1] >= 0 && local[1] <= getHeight();
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
