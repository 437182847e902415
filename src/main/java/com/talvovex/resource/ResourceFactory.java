/*
 * Builds AndEngine texture atlases and regions from assets, bitmaps or blank space, using the
 * engine and context stored by initializeFactory. initializeFactory must run first, because every
 * other method except unloadResource(Sprite) reads mEngine or mContext. Methods that create their
 * own atlas place the image at 0,0 and load the atlas into the engine's texture manager before
 * returning. Methods that take an existing atlas only add a source to it, so loading or reloading
 * that atlas is up to the caller. The unloadResource overloads release textures and buffer
 * objects.
 */
package com.talvovex.resource;

import android.content.Context;
import android.graphics.Bitmap;

import com.talvovex.extendedcomponents.BitmapTextureSource;
import com.talvovex.extendedcomponents.TransparentBitmapTextureAtlas;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * This class use to create different sorts of texture/texture region/tiled
 * texture region, or add them to a larger texture
 * <p>
 * Texture/texture region can be loaded from png asset or from a bitmap
 */
public final class ResourceFactory {

	/** the main reference to main engine to load texture on it */
	private static Engine mEngine;

	/** context use to read static asset */
	private static Context mContext;
	
	public static Bitmap mTransparentBitmap;

	/* #Section: Initialize */
	public static void initializeFactory(Engine pEngine, Context pContext) {
		// Until this runs, both fields stay null, and the create and unload methods that use them
		// throw NullPointerException.
		mEngine = pEngine;
		mContext = pContext;
	}

	/* #Section: Utility */
	public static TransparentBitmapTextureAtlas createBlankTexture(int pWidth,
			int pHeight) {
		TransparentBitmapTextureAtlas texture = new TransparentBitmapTextureAtlas(
				pWidth, pHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Loaded while still empty, so sources added later only reach the GPU once the atlas is
		// reloaded or flagged for update.
		mEngine.getTextureManager().loadTexture(texture);
		return texture;
	}

	public static TextureRegion createBlankTextureRegion(int pWidth, int pHeight) {
		TransparentBitmapTextureAtlas texture = new TransparentBitmapTextureAtlas(
				pWidth, pHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The region covers the whole atlas, so its size equals the requested width and height.
		TextureRegion result = new TextureRegion(texture, 0, 0, pWidth, pHeight);
		mEngine.getTextureManager().loadTexture(texture);
		return result;
	}

	/* #Section: TextureRegion from path, asset */
	public static TextureRegion createTextureRegionFromAsset(int pWidth,
			int pHeight, String pPath) {
		TransparentBitmapTextureAtlas texture = new TransparentBitmapTextureAtlas(
				pWidth, pHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The asset goes at the top-left corner, so the atlas size must be at least the image's
		// pixel size.
		TextureRegion result = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, mContext, pPath, 0, 0);
		mEngine.getTextureManager().loadTexture(texture);
		return result;
	}

	/**
	 * Builds one atlas per file named pPath + index + ".png". For example, pPath
	 * "gfx/game/curtain" with pCount 2 reads curtain0.png and curtain1.png. A pCount of 0 returns
	 * an empty array, and a negative pCount throws NegativeArraySizeException.
	 */
	public static TextureRegion[] createTextureRegionFromAsset(int pWidth,
			int pHeight, String pPath, int pCount) {
		TextureRegion[] result = new TextureRegion[pCount];
		for (int i = 0; i < pCount; i++) {
			result[i] = createTextureRegionFromAsset(pWidth, pHeight, pPath + i
					+ ".png");
		}
		return result;
	}

	/* #Section: TiledTextureRegion with size and path, asset */
	public static TiledTextureRegion createTiledTextureRegionFromAsset(
			int pWdith, int pHeight, String pPath, int pColumn, int pRow) {
		TransparentBitmapTextureAtlas texture = new TransparentBitmapTextureAtlas(
				pWdith, pHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The image at 0,0 is divided into pColumn by pRow equal tiles; for example, a 256x128
		// sheet with 2 columns and 1 row gives two 128x128 frames.
		TiledTextureRegion result = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(texture, mContext, pPath, 0, 0, pColumn,
						pRow);
		mEngine.getTextureManager().loadTexture(texture);
		return result;
	}

	/**
	 * Uses the same naming rule as the array overload for plain regions, giving one tiled atlas
	 * per numbered file.
	 */
	public static TiledTextureRegion[] createTiledTextureRegionFromAsset(
			int pWdith, int pHeight, String pPath, int pColumn, int pRow,
			int pCount) {
		TiledTextureRegion[] result = new TiledTextureRegion[pCount];
		for (int i = 0; i < pCount; i++) {
			result[i] = createTiledTextureRegionFromAsset(pWdith, pHeight, pPath
					+ i + ".png", pColumn, pRow);
		}
		return result;
	}

	/* #Section: TextureRegion from bitmap, source */
	public static TextureRegion createTextureRegionFromSource(int pWidth,
			int pHeight, Bitmap pBitmap) {
		TransparentBitmapTextureAtlas texture = new TransparentBitmapTextureAtlas(
				pWidth, pHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureSource source = new BitmapTextureSource(pBitmap);
		TextureRegion result = BitmapTextureAtlasTextureRegionFactory
				.createFromSource(texture, source, 0, 0);
		mEngine.getTextureManager().loadTexture(texture);
		return result;
	}

	/* #Section: TextureRegion from and to existed texture */
	public static TextureRegion createTextureRegionFromAsset(
			BitmapTextureAtlas pTexture, String pPath, boolean pClearOldTexture) {
		// Clearing removes every source already on the atlas before the asset is placed at 0,0,
		// and then flags the atlas for re-upload. Without clearing, the asset is added at 0,0 next
		// to the old sources and no re-upload is requested.
		if (pClearOldTexture) {
			pTexture.clearTextureAtlasSources();
			TextureRegion result = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(pTexture, mContext, pPath, 0, 0);
			pTexture.setUpdateOnHardwareNeeded(true);
			return result;
		} else {
			TextureRegion result = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(pTexture, mContext, pPath, 0, 0);
			return result;
		}
	}

	public static TextureRegion createTextureRegionFromAsset(
			BitmapTextureAtlas pTexture, String pPath, int pX, int pY,
			boolean pClearOldTexture) {
		// Unlike the three-argument overload, clearing here does not flag the atlas for re-upload,
		// so the caller must reload it before the change shows.
		if (pClearOldTexture) {
			pTexture.clearTextureAtlasSources();
		}

		TextureRegion result = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(pTexture, mContext, pPath, pX, pY);
		return result;
	}

	/* #Section: TextureRegion from path, records its source in the passed array */
	public static TextureRegion createTextureRegionFromAsset(
			BitmapTextureAtlas pTexture, String pPath, int pX, int pY,
			IBitmapTextureAtlasSource[][][] pReferencesArray, int pIndex,
			int pCol, int pRow) {
		IBitmapTextureAtlasSource bitmapTextureAtlasSource = new AssetBitmapTextureAtlasSource(
				mContext, pPath);
		TextureRegion result = BitmapTextureAtlasTextureRegionFactory
				.createFromSource(pTexture, bitmapTextureAtlasSource, pX, pY);
		// Stores the source at [pIndex][pCol][pRow] so the caller can later remove that exact
		// source from the atlas. Indexes outside the array's bounds throw
		// ArrayIndexOutOfBoundsException.
		pReferencesArray[pIndex][pCol][pRow] = bitmapTextureAtlasSource;
		return result;
	}

	/**
	 * Frees only the sprite's vertex buffer; its texture stays loaded.
	 */
	public static void unloadResource(Sprite pSprite) {
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				pSprite.getVertexBuffer());
	}

	public static void unloadResource(TextureRegion pTextureRegion) {
		// The cast throws ClassCastException if the region's texture is not a BitmapTextureAtlas.
		// Unloading the atlas also affects every other region that shares it.
		BitmapTextureAtlas textureAtlas = (BitmapTextureAtlas) pTextureRegion
				.getTexture();
		unloadResource(textureAtlas);
		BufferObjectManager.getActiveInstance().unloadBufferObject(
				pTextureRegion.getTextureBuffer());
	}

	public static void unloadResource(BitmapTextureAtlas pTexture) {
		mEngine.getTextureManager().unloadTexture(pTexture);
	}
}
