// Stand-in for AndEngine's MathUtils: random ranges and turning point pairs about a centre.
package org.anddev.andengine.util;

import java.util.Random;

public class MathUtils {
	public static final Random RANDOM = new Random(System.nanoTime());

	public static float random(final float pMin, final float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}

	/** Turns each x, y pair of pVertices by pRotation degrees about the centre, in place. */
	public static float[] rotateAroundCenter(final float[] pVertices, final float pRotation, final float pRotationCenterX, final float pRotationCenterY) {
		if (pRotation != 0) {
			final double radians = Math.toRadians(pRotation);
			final float cos = (float) Math.cos(radians);
			final float sin = (float) Math.sin(radians);
			for (int i = 0; i + 1 < pVertices.length; i += 2) {
				final float dX = pVertices[i] - pRotationCenterX;
				final float dY = pVertices[i + 1] - pRotationCenterY;
				pVertices[i] = pRotationCenterX + cos * dX - sin * dY;
				pVertices[i + 1] = pRotationCenterY + sin * dX + cos * dY;
			}
		}
		return pVertices;
	}

	/** Undoes rotateAroundCenter with the same angle. */
	public static float[] revertRotateAroundCenter(final float[] pVertices, final float pRotation, final float pRotationCenterX, final float pRotationCenterY) {
		return rotateAroundCenter(pVertices, -pRotation, pRotationCenterX, pRotationCenterY);
	}
}
