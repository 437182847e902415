// Stand-in for AndEngine's BitmapTexture: only its BitmapTextureFormat is used by the game.
package org.anddev.andengine.opengl.texture.bitmap;

import android.graphics.Bitmap;

import org.anddev.andengine.opengl.texture.Texture.PixelFormat;

public final class BitmapTexture {
	private BitmapTexture() {
	}

	public enum BitmapTextureFormat {
		/**
		 * Only RGBA_8888 here, while AndEngine also defines RGB_565, RGBA_4444 and A_8.
		 */
		RGBA_8888(Bitmap.Config.ARGB_8888, PixelFormat.RGBA_8888);

		private final Bitmap.Config mBitmapConfig;
		private final PixelFormat mPixelFormat;

		private BitmapTextureFormat(final Bitmap.Config pBitmapConfig, final PixelFormat pPixelFormat) {
			mBitmapConfig = pBitmapConfig;
			mPixelFormat = pPixelFormat;
		}

		public Bitmap.Config getBitmapConfig() {
			return mBitmapConfig;
		}

		public PixelFormat getPixelFormat() {
			return mPixelFormat;
		}
	}
}
