/*
 * Wraps an existing Bitmap so AndEngine can load it into a texture atlas. Position setters are
 * ignored and both position getters return 0. deepCopy makes a mutable ARGB_8888 copy, and
 * onLoadBitmap returns a fresh immutable copy in the bitmap's own config, ignoring the requested
 * one, so the atlas never receives the wrapped bitmap itself.
 */
package com.talvovex.extendedcomponents;

import android.graphics.Bitmap;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BitmapTextureSource implements IBitmapTextureAtlasSource {

	private Bitmap mBitmap;

	public BitmapTextureSource(Bitmap pBitmap) {
		mBitmap = pBitmap;
	}

	@Override
	public int getTexturePositionX() {
		return 0;
	}

	@Override
	public int getTexturePositionY() {
		return 0;
	}

	@Override
	public void setTexturePositionX(int pTexturePositionX) {

	}

	@Override
	public void setTexturePositionY(int pTexturePositionY) {

	}

	@Override
	public int getWidth() {
		return mBitmap.getWidth();
	}

	@Override
	public int getHeight() {
		return mBitmap.getHeight();
	}

	@Override
	public IBitmapTextureAtlasSource deepCopy() {
		return new BitmapTextureSource(mBitmap.copy(Bitmap.Config.ARGB_8888, true));
	}

	@Override
	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
		return this.mBitmap.copy(this.mBitmap.getConfig(), false);
	}
}
