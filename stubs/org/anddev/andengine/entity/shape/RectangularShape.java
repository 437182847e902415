// Stand-in for AndEngine's RectangularShape: width and height, centred rotation and scale, a vertex buffer handle.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.opengl.buffer.BufferObject;

public abstract class RectangularShape extends Shape {
	protected float mWidth;
	protected float mHeight;
	private final BufferObject mVertexBuffer = new BufferObject();

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	/**
	 * AndEngine also refreshes the vertex buffer here; this stub only stores the width.
	 */
	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		mHeight = pHeight;
	}

	public BufferObject getVertexBuffer() {
		return mVertexBuffer;
	}

	@Override
	protected float getDefaultCenterX() {
		return mWidth * 0.5f;
	}

	@Override
	protected float getDefaultCenterY() {
		return mHeight * 0.5f;
	}
}
