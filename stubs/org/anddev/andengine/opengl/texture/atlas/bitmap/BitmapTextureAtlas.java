// Stand-in for AndEngine's BitmapTextureAtlas: keeps its sources at their positions and refuses one that does not fit.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.graphics.Bitmap;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;
import org.anddev.andengine.opengl.util.GLHelper;

public class BitmapTextureAtlas extends Texture implements ITextureAtlas<IBitmapTextureAtlasSource> {
	private final BitmapTextureFormat mBitmapTextureFormat;
	private final ITextureAtlasStateListener<IBitmapTextureAtlasSource> mTextureAtlasStateListener;
	protected final ArrayList<IBitmapTextureAtlasSource> mTextureAtlasSources = new ArrayList<IBitmapTextureAtlasSource>();

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this(pWidth, pHeight, BitmapTextureFormat.RGBA_8888, pTextureOptions, null);
	}

	/**
	 * No power-of-two size check here, while AndEngine's atlas throws IllegalArgumentException for
	 * other sizes.
	 */
	public BitmapTextureAtlas(final int pWidth, final int pHeight, final BitmapTextureFormat pBitmapTextureFormat, final TextureOptions pTextureOptions, final ITextureAtlasStateListener<IBitmapTextureAtlasSource> pTextureAtlasStateListener) {
		super(pWidth, pHeight, pBitmapTextureFormat.getPixelFormat(), pTextureOptions);
		mBitmapTextureFormat = pBitmapTextureFormat;
		mTextureAtlasStateListener = pTextureAtlasStateListener;
	}

	public BitmapTextureFormat getBitmapTextureFormat() {
		return mBitmapTextureFormat;
	}

	@Override
	public ITextureAtlasStateListener<IBitmapTextureAtlasSource> getTextureStateListener() {
		return mTextureAtlasStateListener;
	}

	public ArrayList<IBitmapTextureAtlasSource> getTextureAtlasSources() {
		return mTextureAtlasSources;
	}

	/**
	 * Unlike AndEngine, adding a source here does not set the update-on-hardware flag.
	 */
	@Override
	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pTextureAtlasSource, final int pTexturePositionX, final int pTexturePositionY) {
		if (pTexturePositionX < 0 || pTexturePositionY < 0 || pTexturePositionX + pTextureAtlasSource.getWidth() > mWidth
				|| pTexturePositionY + pTextureAtlasSource.getHeight() > mHeight) {
			throw new IllegalArgumentException("Supplied textureAtlasSource " + pTextureAtlasSource + " (" + pTextureAtlasSource.getWidth() + "x"
					+ pTextureAtlasSource.getHeight() + ") does not fit at " + pTexturePositionX + "," + pTexturePositionY + " into a " + mWidth + "x" + mHeight + " atlas.");
		}
		pTextureAtlasSource.setTexturePositionX(pTexturePositionX);
		pTextureAtlasSource.setTexturePositionY(pTexturePositionY);
		mTextureAtlasSources.add(pTextureAtlasSource);
	}

	@Override
	public void removeTextureAtlasSource(final IBitmapTextureAtlasSource pTextureAtlasSource, final int pTexturePositionX, final int pTexturePositionY) {
		for (int i = mTextureAtlasSources.size() - 1; i >= 0; i--) {
			final IBitmapTextureAtlasSource source = mTextureAtlasSources.get(i);
			if (source == pTextureAtlasSource && source.getTexturePositionX() == pTexturePositionX && source.getTexturePositionY() == pTexturePositionY) {
				mTextureAtlasSources.remove(i);
				return;
			}
		}
	}

	@Override
	public void clearTextureAtlasSources() {
		mTextureAtlasSources.clear();
	}

	@Override
	protected void writeTextureToHardware(final GL10 pGL) {
		// Unlike AndEngine, a source whose bitmap fails to load is not passed to the state
		// listener here, and premultiplied alpha is ignored.
		for (final IBitmapTextureAtlasSource source : mTextureAtlasSources) {
			final Bitmap bitmap = source.onLoadBitmap(mBitmapTextureFormat.getBitmapConfig());
			GLHelper.glTexSubImage2D(pGL, GL10.GL_TEXTURE_2D, 0, source.getTexturePositionX(), source.getTexturePositionY(), bitmap, mPixelFormat);
			bitmap.recycle();
		}
	}
}
