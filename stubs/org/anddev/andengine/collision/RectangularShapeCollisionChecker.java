// Stand-in for AndEngine's RectangularShapeCollisionChecker: does a shape's or line's scene box meet the camera's bounds.
package org.anddev.andengine.collision;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.shape.Shape;

public class RectangularShapeCollisionChecker {
	public static boolean isVisible(final Camera pCamera, final RectangularShape pRectangularShape) {
		return meetsCamera(pCamera, pRectangularShape, new float[] { 0, 0, pRectangularShape.getWidth(), 0, 0, pRectangularShape.getHeight(), pRectangularShape.getWidth(), pRectangularShape.getHeight() });
	}

	public static boolean isVisible(final Camera pCamera, final Line pLine) {
		return meetsCamera(pCamera, pLine, new float[] { 0, 0, pLine.getWidth(), pLine.getHeight() });
	}

	/**
	 * This checks only the axis-aligned box around the shape's corners in scene coordinates. A
	 * rotated shape can count as visible here where AndEngine's polygon check would say it is not.
	 */
	private static boolean meetsCamera(final Camera pCamera, final Shape pShape, final float[] pLocalPoints) {
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (int i = 0; i < pLocalPoints.length; i += 2) {
			final float[] point = pShape.convertLocalToSceneCoordinates(pLocalPoints[i], pLocalPoints[i + 1]);
			minX = Math.min(minX, point[0]);
			maxX = Math.max(maxX, point[0]);
			minY = Math.min(minY, point[1]);
			maxY = Math.max(maxY, point[1]);
		}
		return maxX >= pCamera.getMinX() && minX <= pCamera.getMaxX() && maxY >= pCamera.getMinY() && minY <= pCamera.getMaxY();
	}
}
