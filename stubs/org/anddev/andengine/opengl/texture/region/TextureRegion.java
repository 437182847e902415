// Stand-in for AndEngine's TextureRegion: a rectangle on a texture, with a texture-coordinate buffer handle.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.buffer.BufferObject;
import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegion {
	protected final Texture mTexture;
	private int mTexturePositionX;
	private int mTexturePositionY;
	private final int mWidth;
	private final int mHeight;
	private final BufferObject mTextureBuffer = new BufferObject();

	public TextureRegion(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight) {
		mTexture = pTexture;
		mTexturePositionX = pTexturePositionX;
		mTexturePositionY = pTexturePositionY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public Texture getTexture() {
		return mTexture;
	}

	public int getTexturePositionX() {
		return mTexturePositionX;
	}

	public int getTexturePositionY() {
		return mTexturePositionY;
	}

	/**
	 * AndEngine's setTexturePosition also updates the region's texture coordinates, but the buffer
	 * is not refreshed here.
	 */
	public void setTexturePosition(final int pTexturePositionX, final int pTexturePositionY) {
		mTexturePositionX = pTexturePositionX;
		mTexturePositionY = pTexturePositionY;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public BufferObject getTextureBuffer() {
		return mTextureBuffer;
	}

	public TextureRegion deepCopy() {
		return new TextureRegion(mTexture, mTexturePositionX, mTexturePositionY, mWidth, mHeight);
	}
}
