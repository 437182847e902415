// Stand-in for AndEngine's CubicBezierMoveModifier: moves along a cubic Bezier curve.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class CubicBezierMoveModifier extends DurationEntityModifier {
	private final float[] mPoints;

	public CubicBezierMoveModifier(final float pDuration, final float pX1, final float pY1, final float pX2, final float pY2, final float pX3, final float pY3, final float pX4, final float pY4, final IEaseFunction pEaseFunction) {
		super(pDuration, null, pEaseFunction);
		mPoints = new float[] { pX1, pY1, pX2, pY2, pX3, pY3, pX4, pY4 };
	}

	@Override
	protected void onManagedInitialize(final IEntity pEntity) {
		pEntity.setPosition(mPoints[0], mPoints[1]);
	}

	@Override
	protected void onManagedUpdate(final IEntity pEntity, final float t) {
		final float u = 1 - t;
		final float a = u * u * u, b = 3 * u * u * t, c = 3 * u * t * t, d = t * t * t;
		pEntity.setPosition(a * mPoints[0] + b * mPoints[2] + c * mPoints[4] + d * mPoints[6],
				a * mPoints[1] + b * mPoints[3] + c * mPoints[5] + d * mPoints[7]);
	}
}
