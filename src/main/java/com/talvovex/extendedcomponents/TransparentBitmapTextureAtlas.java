/*
 * Bitmap texture atlas that blanks its GL texture with transparent pixels before uploading its
 * sources, so areas no source covers show transparency instead of leftover storage or old images.
 * The first write after each load tiles a shared 32x32 transparent bitmap over the whole atlas.
 * Later writes blank only the 512x512 blocks queued by removeTextureAtlasSource and
 * clearTextureAtlasSources, then upload every source bitmap at its position. mIsFirstInit and
 * mRemovePositions carry state from loadToHardware and the remove calls into
 * writeTextureToHardware.
 */
package com.talvovex.extendedcomponents;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.opengl.GLUtils;

import com.talvovex.resource.ResourceFactory;

import java.io.IOException;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.util.Debug;

public class TransparentBitmapTextureAtlas extends BitmapTextureAtlas {

	// ===========================================================
	// Constants
	// ===========================================================
	public static final int BLACKLINE_HACK_WIDTH = 32;
	/**
	 * Size of the transparent tile; every blanking pass steps by these amounts, so the atlas is
	 * covered in 32-pixel steps.
	 */
	public static final int BLACKLINE_HACK_HEIGHT = 32;
	// ===========================================================
	// Fields
	// ===========================================================

	private final BitmapTexture.BitmapTextureFormat mBitmapTextureFormat;
	/**
	 * True until the next full-atlas clear has run; loadToHardware sets it again.
	 */
	private boolean mIsFirstInit = true;

	/**
	 * Top-left corners of 512x512 blocks to blank on the next write; filled by the remove and
	 * clear calls and emptied after each write.
	 */
	private ArrayList<Point> mRemovePositions = new ArrayList<Point>();
	// ===========================================================
	// Constructors
	// ===========================================================

	public TransparentBitmapTextureAtlas(final int pWidth, final int pHeight,
			final BitmapTexture.BitmapTextureFormat pBitmapTextureFormat, final TextureOptions pTextureOptions,
			ITextureAtlas.ITextureAtlasStateListener<IBitmapTextureAtlasSource> pStateListener)
			throws IllegalArgumentException {
		super(pWidth, pHeight, pBitmapTextureFormat, pTextureOptions, pStateListener);
		this.mBitmapTextureFormat = pBitmapTextureFormat;
	}

	public TransparentBitmapTextureAtlas(final int pWidth, final int pHeight) {
		// All constructors end in the five-argument one; the defaults are RGBA_8888,
		// TextureOptions.DEFAULT and no state listener.
		this(pWidth, pHeight, BitmapTexture.BitmapTextureFormat.RGBA_8888);
	}

	public TransparentBitmapTextureAtlas(final int pWidth, final int pHeight,
			final BitmapTexture.BitmapTextureFormat pBitmapTextureFormat) {
		this(pWidth, pHeight, pBitmapTextureFormat, TextureOptions.DEFAULT, null);
	}

	public TransparentBitmapTextureAtlas(final int pWidth, final int pHeight,
			ITextureAtlas.ITextureAtlasStateListener<IBitmapTextureAtlasSource> pStateListener) {
		this(pWidth, pHeight, BitmapTexture.BitmapTextureFormat.RGBA_8888,
				TextureOptions.DEFAULT, pStateListener);
	}

	public TransparentBitmapTextureAtlas(final int pWidth, final int pHeight,
			final BitmapTexture.BitmapTextureFormat pBitmapTextureFormat,
			ITextureAtlas.ITextureAtlasStateListener<IBitmapTextureAtlasSource> pStateListener) {
		this(pWidth, pHeight, pBitmapTextureFormat, TextureOptions.DEFAULT,
				pStateListener);
	}

	public TransparentBitmapTextureAtlas(final int pWidth, final int pHeight,
			final TextureOptions pTextureOptions) throws IllegalArgumentException {
		this(pWidth, pHeight, BitmapTexture.BitmapTextureFormat.RGBA_8888, pTextureOptions, null);
	}

	public TransparentBitmapTextureAtlas(final int pWidth, final int pHeight,
			final BitmapTexture.BitmapTextureFormat pBitmapTextureFormat,
			final TextureOptions pTextureOptions) throws IllegalArgumentException {
		this(pWidth, pHeight, pBitmapTextureFormat, pTextureOptions, null);
	}

	public TransparentBitmapTextureAtlas(final int pWidth, final int pHeight,
			final TextureOptions pTextureOptions,
			ITextureAtlas.ITextureAtlasStateListener<IBitmapTextureAtlasSource> pStateListener)
			throws IllegalArgumentException {
		this(pWidth, pHeight, BitmapTexture.BitmapTextureFormat.RGBA_8888, pTextureOptions, pStateListener);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public BitmapTexture.BitmapTextureFormat getBitmapTextureFormat() {
		return this.mBitmapTextureFormat;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void loadToHardware(final GL10 pGL) throws IOException {
		// A load, such as the reload after a lost GL context, starts from new, uncleared storage.
		mIsFirstInit = true;
		super.loadToHardware(pGL);
	}

	@Override
	protected void writeTextureToHardware(final GL10 pGL) {
		final Bitmap.Config bitmapConfig = this.mBitmapTextureFormat.getBitmapConfig();
		final int glFormat = this.mPixelFormat.getGLFormat();
		final int glType = this.mPixelFormat.getGLType();
		final boolean preMultipyAlpha = this.mTextureOptions.mPreMultipyAlpha;

		final ArrayList<IBitmapTextureAtlasSource> textureSources = this.mTextureAtlasSources;

		final int textureSourceCount = textureSources.size();

		// The full clear happens once per load into new storage. Later uploads clear only the
		// queued areas.
		if (mIsFirstInit) {
			// The tile is created once and kept in ResourceFactory, so all atlases of this class
			// share it, and its config comes from whichever atlas created it first.
			if (ResourceFactory.mTransparentBitmap == null) {
				int[] blacklinesHackColors = new int[BLACKLINE_HACK_WIDTH * BLACKLINE_HACK_HEIGHT];
				for (int j = 0; j < BLACKLINE_HACK_HEIGHT; j++) {
					for (int i = 0; i < BLACKLINE_HACK_WIDTH; i++) {
						blacklinesHackColors[j * BLACKLINE_HACK_WIDTH + i] = Color.TRANSPARENT;
					}
				}
				ResourceFactory.mTransparentBitmap = Bitmap.createBitmap(blacklinesHackColors, BLACKLINE_HACK_WIDTH, BLACKLINE_HACK_HEIGHT, bitmapConfig);
			}
			// Example: a 512x256 atlas takes 16 by 8, that is 128, tile uploads.
			for (int y = 0; y < mHeight; y += BLACKLINE_HACK_HEIGHT) {
				for (int x = 0; x < mWidth; x += BLACKLINE_HACK_WIDTH) {
					// Same choice of upload call as for the source bitmaps below, decided by the
					// premultiplied-alpha texture option.
					if (preMultipyAlpha) {
						GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, x, y, ResourceFactory.mTransparentBitmap, glFormat, glType);
					} else {
						GLHelper.glTexSubImage2D(pGL, GL10.GL_TEXTURE_2D, 0, x, y, ResourceFactory.mTransparentBitmap, this.mPixelFormat);
					}
				}
			}
			mIsFirstInit = false;
		}

		for (int i = 0; i < mRemovePositions.size(); i ++) {
			Point point = mRemovePositions.get(i);
			// Each queued point blanks a fixed 512x512 block, 16 by 16 tiles, whatever the size of
			// the removed source; removing one at (512, 0) blanks x 512 to 1023 and y 0 to 511.
			for (int y = point.y; y < point.y + 512; y += BLACKLINE_HACK_HEIGHT) {
				for (int x = point.x; x < point.x + 512; x += BLACKLINE_HACK_WIDTH) {
					if (preMultipyAlpha) {
						GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, x, y, ResourceFactory.mTransparentBitmap, glFormat, glType);
					} else {
						GLHelper.glTexSubImage2D(pGL, GL10.GL_TEXTURE_2D, 0, x, y, ResourceFactory.mTransparentBitmap, this.mPixelFormat);
					}
				}
			}
		}
		// Emptied after use so each queued block is blanked once; blanking runs before the uploads
		// below, so the remaining sources are drawn over it.
		mRemovePositions.clear();

		for (int i = 0; i < textureSourceCount; i++) {
			final IBitmapTextureAtlasSource bitmapTextureAtlasSource = textureSources.get(i);
			// Null entries are skipped, and each loaded bitmap is recycled after upload.
			if (bitmapTextureAtlasSource != null) {
				final Bitmap bitmap = bitmapTextureAtlasSource.onLoadBitmap(bitmapConfig);
				try {
					if (bitmap == null) {
						throw new IllegalArgumentException(
								bitmapTextureAtlasSource.getClass().getSimpleName() + ": " + bitmapTextureAtlasSource.toString() + " returned a null Bitmap.");
					}
					if (preMultipyAlpha) {
						GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, bitmapTextureAtlasSource.getTexturePositionX(), bitmapTextureAtlasSource.getTexturePositionY(), bitmap, glFormat, glType);
					} else {
						GLHelper.glTexSubImage2D(pGL, GL10.GL_TEXTURE_2D, 0, bitmapTextureAtlasSource.getTexturePositionX(), bitmapTextureAtlasSource.getTexturePositionY(), bitmap, this.mPixelFormat);
					}
					bitmap.recycle();
				} catch (IllegalArgumentException iae) {
					Debug.e("Error loading: " + bitmapTextureAtlasSource.toString(), iae);
					// Without a state listener the error ends the write; with one, it is reported
					// and the loop goes on with the next source.
					if (this.getTextureStateListener() == null) {
						throw iae;
					} else {
						this.getTextureStateListener().onTextureAtlasSourceLoadExeption(this, bitmapTextureAtlasSource, iae);
					}
				}
			}
		}
	}

	@Override
	public void removeTextureAtlasSource(IBitmapTextureAtlasSource pTextureAtlasSource,
			int pTexturePositionX, int pTexturePositionY) {
		// Only queues the block; the texture is blanked on the next writeTextureToHardware.
		mRemovePositions.add(new Point(pTexturePositionX, pTexturePositionY));
		super.removeTextureAtlasSource(pTextureAtlasSource, pTexturePositionX, pTexturePositionY);
	}
	
	@Override
	public void clearTextureAtlasSources() {
		// Queues the origin of every 512x512 grid block over the atlas instead of forcing a full
		// clear, e.g. (0, 0) and (512, 0) for a 1024x512 atlas.
		for (int i = 0; i < this.getWidth(); i += 512) {
			for (int j = 0; j < this.getHeight(); j += 512) {
				mRemovePositions.add(new Point(i, j));
			}
		}
		super.clearTextureAtlasSources();
	}
}
