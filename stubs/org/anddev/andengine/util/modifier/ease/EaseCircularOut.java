// Stand-in for AndEngine's EaseCircularOut: the usual CircularOut curve, 0 at the start and 1 at the end.
package org.anddev.andengine.util.modifier.ease;

public class EaseCircularOut implements IEaseFunction {
	private static EaseCircularOut INSTANCE;

	public static EaseCircularOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseCircularOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		final float u = t - 1;
		return (float) Math.sqrt(1 - u * u);
	}
}
