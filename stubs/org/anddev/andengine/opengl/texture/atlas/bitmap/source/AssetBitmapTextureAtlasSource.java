// Stand-in for AndEngine's AssetBitmapTextureAtlasSource: an asset image whose size is read from its bounds.
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final Context mContext;
	private final String mAssetPath;
	private final int mWidth;
	private final int mHeight;
	private int mTexturePositionX;
	private int mTexturePositionY;

	public AssetBitmapTextureAtlasSource(final Context pContext, final String pAssetPath) {
		mContext = pContext;
		mAssetPath = pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decode(options);
		mWidth = options.outWidth;
		mHeight = options.outHeight;
	}

	/**
	 * AndEngine logs a failed asset read and leaves a zero size or a null bitmap, but this stub
	 * throws IllegalArgumentException.
	 */
	private Bitmap decode(final BitmapFactory.Options pOptions) {
		try (InputStream in = mContext.getAssets().open(mAssetPath)) {
			return BitmapFactory.decodeStream(in, null, pOptions);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + mAssetPath, e);
		}
	}

	@Override
	public int getTexturePositionX() {
		return mTexturePositionX;
	}

	@Override
	public int getTexturePositionY() {
		return mTexturePositionY;
	}

	@Override
	public void setTexturePositionX(final int pTexturePositionX) {
		mTexturePositionX = pTexturePositionX;
	}

	@Override
	public void setTexturePositionY(final int pTexturePositionY) {
		mTexturePositionY = pTexturePositionY;
	}

	@Override
	public int getWidth() {
		return mWidth;
	}

	@Override
	public int getHeight() {
		return mHeight;
	}

	@Override
	public AssetBitmapTextureAtlasSource deepCopy() {
		// The copy here reads the asset's bounds again, while AndEngine's copy reuses the known
		// width and height.
		final AssetBitmapTextureAtlasSource copy = new AssetBitmapTextureAtlasSource(mContext, mAssetPath);
		copy.mTexturePositionX = mTexturePositionX;
		copy.mTexturePositionY = mTexturePositionY;
		return copy;
	}

	@Override
	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = pBitmapConfig;
		return decode(options);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "(" + mAssetPath + ")";
	}
}
