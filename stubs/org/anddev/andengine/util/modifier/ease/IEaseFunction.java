// Stand-in for AndEngine's IEaseFunction: maps elapsed time to a percentage; DEFAULT is linear.
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	public static final IEaseFunction DEFAULT = new IEaseFunction() {
		@Override
		public float getPercentage(final float pSecondsElapsed, final float pDuration) {
			return pSecondsElapsed / pDuration;
		}
	};

	public float getPercentage(float pSecondsElapsed, float pDuration);
}
