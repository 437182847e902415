// Stand-in for AndEngine's EaseSineOut: the usual SineOut curve, 0 at the start and 1 at the end.
package org.anddev.andengine.util.modifier.ease;

public class EaseSineOut implements IEaseFunction {
	private static EaseSineOut INSTANCE;

	public static EaseSineOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseSineOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return (float) Math.sin(t * Math.PI / 2);
	}
}
