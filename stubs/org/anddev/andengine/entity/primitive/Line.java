// Stand-in for AndEngine's Line: a segment from (x, y) to (x2, y2); it is never a touch area.
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

public class Line extends Shape {
	private float mX2;
	private float mY2;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2) {
		super(pX1, pY1);
		mX2 = pX2;
		mY2 = pY2;
	}

	@Override
	public float getWidth() {
		return mX2 - mX;
	}

	@Override
	public float getHeight() {
		return mY2 - mY;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return false;
	}
}
