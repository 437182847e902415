// Stand-in for AndEngine's QuadraticBezierMoveModifier: moves along a quadratic Bezier curve.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class QuadraticBezierMoveModifier extends DurationEntityModifier {
	private final float[] mPoints;

	public QuadraticBezierMoveModifier(final float pDuration, final float pX1, final float pY1, final float pX2, final float pY2, final float pX3, final float pY3, final IEaseFunction pEaseFunction) {
		super(pDuration, null, pEaseFunction);
		mPoints = new float[] { pX1, pY1, pX2, pY2, pX3, pY3 };
	}

	@Override
	protected void onManagedInitialize(final IEntity pEntity) {
		pEntity.setPosition(mPoints[0], mPoints[1]);
	}

	@Override
	protected void onManagedUpdate(final IEntity pEntity, final float t) {
		final float u = 1 - t;
		pEntity.setPosition(u * u * mPoints[0] + 2 * u * t * mPoints[2] + t * t * mPoints[4],
				u * u * mPoints[1] + 2 * u * t * mPoints[3] + t * t * mPoints[5]);
	}
}
