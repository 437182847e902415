package com.talvovex.resource;

import android.graphics.Point;

import com.talvovex.common.Config;
import com.talvovex.common.Cons;
import com.talvovex.data.DataManager;
import com.talvovex.extendedcomponents.TransparentBitmapTextureAtlas;
import com.talvovex.particlesystem.ParticleSystemFactory;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The main class that provide different sorts of snippets/sprites
 * <p>
 * This class help to retrieve needed texture region as well as caching it
 * based on the place where it used
 * <p>
 * Some texture regions must be loaded right after other to save the time
 * because when texture is loaded/unloaded to/from openGL, it takes a
 * quit amount of time
 * <p>
 * So, texture that used during a time should be setup together
 */
public final class ResourceManager {

	/** the size of each piece of thumbnail splash */
	private static final Point[] SPLASH_PIECES_SIZES = { new Point(199, 184), new Point(238, 168), new Point(185, 183),
			new Point(203, 159), new Point(234, 195), new Point(172, 202),
			new Point(228, 162), new Point(185, 236), new Point(205, 224),
			new Point(255, 203), new Point(178, 232), new Point(222, 190) };

	/** texture used by static service like splash, background */
	private TransparentBitmapTextureAtlas mTextureBackground;

	/** 3 huge 1024x1024 textures, each split into 512x512 slots, to speed up
	 * the process of creating and loading textures to/from openGL */
	private TransparentBitmapTextureAtlas[] mTextureHuge;

	/** references to where the snippets or subsection of huge textures came
	 * from */
	private IBitmapTextureAtlasSource[][][] mTextureHugeBitmapTextureAtlasSources;

	/** store references to commonly used texture regions */
	private TextureRegion[] mGamePieces;
	/**
	 * Game, category and thumbnail regions below share the huge atlases, so a later load into the
	 * same slot replaces what an earlier region shows.
	 */
	private TextureRegion mGameShadow;
	private TextureRegion mGameOrigin;

	private TextureRegion mQuestionMark;

	private TextureRegion mCategoryBackground;
	private TextureRegion[] mCategoryItemRepresentations;

	private TextureRegion mMenuBackground;

	private TextureRegion mParticleSplash;
	private TextureRegion mParticleTrail;
	private TextureRegion[] mParticleStars;
	private TextureRegion mSplashLogo;
	private TextureRegion[] mSplashPieces;

	private TextureRegion mCircleOut;
	private TextureRegion mCircleIn;

	private TextureRegion mButtonAbout;
	private TextureRegion mButtonBack;
	private TextureRegion[] mButtonNavigate;
	private TiledTextureRegion mButtonSound;
	private TextureRegion mButtonRemoveAd;

	private TextureRegion mShine;

	private TextureRegion mTree;
	private TiledTextureRegion mOwl;

	private TextureRegion mOwlCallOut;
	private TextureRegion[] mCurtains;

	/* #Section: Public sections */

	public void loadEssentialResources(IOnLoadingListener pOnLoadingListener) {
		// stars for particle system
		mParticleStars = new TextureRegion[ParticleSystemFactory.COUNT_STAR];
		mParticleStars = ResourceFactory.createTextureRegionFromAsset(32, 32,
				"gfx/particlesystem/star", ParticleSystemFactory.COUNT_STAR);
		// Progress rises in steps of 0.1 toward 1.0 as groups finish.
		pOnLoadingListener.onProgress(0.1f);

		// trail and splash for particle effect
		mParticleTrail = ResourceFactory.createTextureRegionFromAsset(32, 32,
				"gfx/particlesystem/trail.png");
		mParticleSplash = ResourceFactory.createTextureRegionFromAsset(32, 32,
				"gfx/particlesystem/splash.png");
		pOnLoadingListener.onProgress(0.2f);

		// owl call out
		mOwlCallOut = ResourceFactory.createTextureRegionFromAsset(256, 256,
				"gfx/game/callout.png");
		pOnLoadingListener.onProgress(0.3f);

		// curtains
		mCurtains = ResourceFactory.createTextureRegionFromAsset(512, 512,
				"gfx/game/curtain", 2);
		pOnLoadingListener.onProgress(0.4f);

		// question mark
		mQuestionMark = ResourceFactory.createTextureRegionFromAsset(128, 128,
				"gfx/game/question.png");
		pOnLoadingListener.onProgress(0.5f);

		// shine
		mShine = ResourceFactory.createTextureRegionFromAsset(512, 512,
				"gfx/game/shine.png");
		pOnLoadingListener.onProgress(0.6f);

		// owl
		mOwl = ResourceFactory.createTiledTextureRegionFromAsset(256, 128,
				"gfx/game/owl.png", 2, 1);

		// tree
		mTree = ResourceFactory.createTextureRegionFromAsset(256, 128,
				"gfx/game/tree.png");
		pOnLoadingListener.onProgress(0.7f);

		// some texture needed in category section
		mCircleIn = ResourceFactory.createTextureRegionFromAsset(32, 32,
				"gfx/category/circle_in.png");
		mCircleOut = ResourceFactory.createTextureRegionFromAsset(32, 32,
				"gfx/category/circle_out.png");
		pOnLoadingListener.onProgress(0.8f);

		// some texture for menu
		mButtonAbout = ResourceFactory.createTextureRegionFromAsset(64, 64,
				"gfx/category/button_about.png");
		mButtonBack = ResourceFactory.createTextureRegionFromAsset(64, 64,
				"gfx/category/button_back.png");

		mButtonSound = ResourceFactory.createTiledTextureRegionFromAsset(128,
				64, "gfx/category/button_sound.png", 2, 1);

		mButtonRemoveAd = ResourceFactory.createTextureRegionFromAsset(128,
				128, "gfx/category/button_removead.png");

		mButtonNavigate = ResourceFactory.createTextureRegionFromAsset(64, 64,
				"gfx/category/navigator", 2);
		pOnLoadingListener.onProgress(0.9f);

		// create blank textures
		mTextureBackground = ResourceFactory.createBlankTexture(1024, 512);
		// Three 1024x1024 atlases, each holding four 512x512 slots, so twelve slots in all.
		mTextureHuge = new TransparentBitmapTextureAtlas[3];
		for (int i = 0; i < mTextureHuge.length; i++) {
			mTextureHuge[i] = ResourceFactory.createBlankTexture(1024, 1024);
		}
		// Source table is [3][2][2]... here it is built as [4][2][2]: first index is the atlas,
		// then column and row, matching loadItemOnResourceTexture.
		mTextureHugeBitmapTextureAtlasSources = new IBitmapTextureAtlasSource[4][2][2];
		// Huge atlases and the source table must exist before any splash, menu, category or game
		// load, which all use them.
		pOnLoadingListener.onProgress(1.0f);

		pOnLoadingListener.onLoadingCompleted();
	}

	/**
	 * Needs loadEssentialResources to have run first, since it uses mTextureBackground and
	 * mTextureHuge.
	 */
	public void loadSplashResources(IOnLoadingListener pOnLoadingListener) {
		mSplashLogo = ResourceFactory.createTextureRegionFromAsset(
				mTextureBackground, "gfx/splash/logo.png", true);
		pOnLoadingListener.onProgress(0.4f);
		loadSplashPieces(pOnLoadingListener);
		pOnLoadingListener.onLoadingCompleted();
	}

	public void loadMenuResources(IOnLoadingListener pOnLoadingListener) {
		mMenuBackground = ResourceFactory.createTextureRegionFromAsset(
				mTextureBackground, "gfx/category/background.png", true);
		pOnLoadingListener.onProgress(1.0f);
		// Reuploads the huge atlases so whatever sources they hold now reach OpenGL.
		reloadHugeTexture();
		pOnLoadingListener.onLoadingCompleted();
	}

	/*
	 * Loads resources of passed category. Old category resources are not
	 * unloaded piece by piece, the huge textures are just cleared
	 */
	public void loadCategoryResources(boolean pLoadBackground,
			DataManager.CategoryInfo pCategoryInfo,
			IOnLoadingListener pOnLoadingListener) {

		// The background atlas is cleared before the category background is placed, so the old
		// background's region stops being valid.
		if (pLoadBackground) {
			mCategoryBackground = ResourceFactory
					.createTextureRegionFromAsset(mTextureBackground,
							pCategoryInfo.dataPath + "background.png", true);
		}

		// clear huge textures and their source references
		for (int i = 0; i < mTextureHuge.length; i++) {
			// Both the atlas sources and the stored references are cleared, so
			// loadItemOnResourceTexture finds every slot empty and removes nothing.
			mTextureHuge[i].clearTextureAtlasSources();
		}
		for (int i = 0; i < mTextureHugeBitmapTextureAtlasSources.length; i++)
			for (int j = 0; j < mTextureHugeBitmapTextureAtlasSources[i].length; j++)
				for (int k = 0; k < mTextureHugeBitmapTextureAtlasSources[i][j].length; k++) {
					mTextureHugeBitmapTextureAtlasSources[i][j][k] = null;
				}
		mCategoryItemRepresentations = new TextureRegion[pCategoryInfo.items
				.size()];
		// Only twelve slots exist; item index 12 or more maps to atlas 3 and overflows
		// mTextureHuge.
		for (int i = 0; i < pCategoryInfo.items.size(); i++) {
			if (Config.isUnlocked(pCategoryInfo.name,
					pCategoryInfo.items.get(i).name)) {
				mCategoryItemRepresentations[i] = loadItemOnResourceTexture(i,
						pCategoryInfo.dataPath + i + ".png");
			} else {
				mCategoryItemRepresentations[i] = loadItemOnResourceTexture(i,
						pCategoryInfo.dataPath + "shadow" + i + ".png");
			}
			// Progress is i / size, so it reaches (n - 1) / n in the loop and 1.0 only after the
			// final reload. An empty list skips straight to 1.0.
			pOnLoadingListener.onProgress((float) i / pCategoryInfo.items.size());
		}

		reloadHugeTexture();
		pOnLoadingListener.onProgress(1.0f);
		pOnLoadingListener.onLoadingCompleted();
	}

	/*
	 * Places the asset into a 512x512 slot of the huge textures: four slots
	 * per texture, replacing the source previously stored in that slot
	 */
	private TextureRegion loadItemOnResourceTexture(int pIndex,
			String pResourcePath) {
		// Slot layout per index: atlas = index / 4, then row and column in a 2x2 grid. For index
		// 6: atlas 1, row 1, column 0, so x = 0 and y = 512.
		int texture = pIndex / 4;
		int row = ((pIndex % 4) / 2);
		int col = (pIndex % 4) % 2;

		int x = col * 512, y = row * 512;

		// An existing source is removed first so the new asset does not just stack on the old one
		// in the same slot.
		if (mTextureHugeBitmapTextureAtlasSources[texture][col][row] != null) {
			mTextureHuge[texture].removeTextureAtlasSource(
					mTextureHugeBitmapTextureAtlasSources[texture][col][row],
					x, y);
		}

		TextureRegion result = ResourceFactory.createTextureRegionFromAsset(
				mTextureHuge[texture], pResourcePath, x, y,
				mTextureHugeBitmapTextureAtlasSources, texture, col, row);

		// Every single slot change reloads all three atlases, so loading n items costs n full
		// reloads plus any final one.
		reloadHugeTexture();

		return result;
	}

	public void loadGameResources(DataManager.CategoryInfo pCategoryInfo,
			DataManager.CategoryItem pCategoryItem,
			IOnLoadingListener pOnLoadingListener) {

		// clear huge textures and their source references
		for (int i = 0; i < mTextureHuge.length; i++) {
			mTextureHuge[i].clearTextureAtlasSources();
		}
		for (int i = 0; i < mTextureHugeBitmapTextureAtlasSources.length; i++)
			for (int j = 0; j < mTextureHugeBitmapTextureAtlasSources[i].length; j++)
				for (int k = 0; k < mTextureHugeBitmapTextureAtlasSources[i][j].length; k++) {
					mTextureHugeBitmapTextureAtlasSources[i][j][k] = null;
				}

		// Slot 0 holds the shadow and slot 1 the original; pieces start at slot 2, so at most ten
		// pieces fit.
		mGameShadow = loadItemOnResourceTexture(0, pCategoryInfo.dataPath
				+ "shadow" + pCategoryItem.index + ".png");
		pOnLoadingListener.onProgress(0.25f);

		mGameOrigin = loadItemOnResourceTexture(1, pCategoryInfo.dataPath
				+ pCategoryItem.index + ".png");
		pOnLoadingListener.onProgress(0.5f);

		ArrayList<DataManager.ItemPiece> itemPieces = pCategoryItem.pieces;

		// The second half of progress is split evenly over the pieces, e.g. 5 pieces give 0.1 each
		// from 0.5 to 1.0. With no pieces this is infinity, but the loop never uses it.
		float EVERY_PROGRESS = 0.5f / itemPieces.size();
		float progress = 0.5f;

		mGamePieces = new TextureRegion[itemPieces.size()];

		for (int i = 0; i < itemPieces.size(); i++) {
			mGamePieces[i] = loadItemOnResourceTexture(i + 2,
					pCategoryInfo.dataPath + "piece" + pCategoryItem.index
							+ "_" + itemPieces.get(i).index + ".png");
			progress += EVERY_PROGRESS;
			pOnLoadingListener.onProgress(progress);
		}

		reloadHugeTexture();
		pOnLoadingListener.onProgress(1.0f);
		pOnLoadingListener.onLoadingCompleted();
	}

	private void reloadHugeTexture() {
		// unload then load again so changed atlas sources get uploaded
		for (int i = 0; i < mTextureHuge.length; i++) {
			// Unload then load forces the atlas to be uploaded again with its current sources.
			Cons.main.getTextureManager().unloadTexture(mTextureHuge[i]);
			Cons.main.getTextureManager().loadTexture(mTextureHuge[i]);
		}
	}

	/* #Section: Exposed sources that this provide */
	public TextureRegion getGameShadowTextureRegion() {
		return mGameShadow;
	}

	public TextureRegion[] getGamePiecesTextureRegions() {
		return mGamePieces;
	}

	public TextureRegion getGameOriginTextureRegion() {
		return mGameOrigin;
	}

	public TextureRegion getCategoryQuestionMarkTextureRegion() {
		return mQuestionMark;
	}

	public TextureRegion getCategoryBackground() {
		return mCategoryBackground;
	}

	/**
	 * Get the representation of item(either problem or answer).
	 * 
	 * @param pItemIndex - the index of needed item
	 * @return if item is unlocked, it return the representation texture of
	 *         the item. If not, method return shadow instead
	 */
	public TextureRegion getCategoryItemRepresentation(int pItemIndex) {
		return mCategoryItemRepresentations[pItemIndex];
	}

	/**
	 * Get the thump nail of passed category. It use to display in menu alone
	 * with main background
	 * <p>
	 * This method make use of the first huge texture, clearing it first
	 * 
	 * @param pNewIndex the index of passed category
	 * @return category thump nail, or the about image when the index equals
	 *         the category count
	 */
	public TextureRegion getMenuThumbnail(int pNewIndex) {
		String path = "";
		// An index equal to the category count means the about image; any other index must be a
		// valid category.
		if (pNewIndex == Cons.data.getCategoryCount()) {
			path = "gfx/category/about.png";
		} else {
			DataManager.CategoryInfo categoryInfo = Cons.data
					.getCategory(pNewIndex);
			path = "gfx/data/" + DataManager.getRefinedFileName(categoryInfo.name) + "/background_complete.png";
		}

		// Clears the first huge atlas, so any slot 0 to 3 regions placed there, such as game
		// shadow and original or splash pieces, are lost.
		TextureRegion result = ResourceFactory.createTextureRegionFromAsset(
				mTextureHuge[0], path, true);

		return result;
	}

	public TextureRegion getCategoryCircleInTextureRegion() {
		return mCircleIn;
	}

	public TextureRegion getCategoryCircleOutTextureRegion() {
		return mCircleOut;
	}

	public TextureRegion getMenuBackgroundTextureRegion() {
		return mMenuBackground;
	}

	public TextureRegion[] getMenuNavigatorArrowsTextureRegions() {
		return mButtonNavigate;
	}

	public TextureRegion getMenuButtonAboutTextureRegion() {
		return mButtonAbout;
	}

	public TiledTextureRegion getMenuButtonSoundTiledTextureRegion() {
		return mButtonSound;
	}

	public TextureRegion getMenuButtonRemoveAdTextureRegion() {
		return mButtonRemoveAd;
	}

	public TextureRegion getSplashParticleTextureRegion() {
		return mParticleSplash;
	}

	public TextureRegion getParticleTrailTextureRegion() {
		return mParticleTrail;
	}

	public TextureRegion getParticleStarTextureRegion(int pParticleIndex) {
		return mParticleStars[pParticleIndex];
	}

	public TextureRegion getSplashLogoTextureRegion() {
		return mSplashLogo;
	}

	public TextureRegion[] getSplashPiecesTextureRegions() {
		return mSplashPieces;
	}

	private void loadSplashPieces(IOnLoadingListener pOnLoadingListener) {
		int x = 0, y = 0, h = 0;

		float currentLoading = 0.4f;

		mSplashPieces = new TextureRegion[SPLASH_PIECES_SIZES.length];
		mTextureHuge[0].clearTextureAtlasSources();
		for (int i = 0; i < SPLASH_PIECES_SIZES.length; i++) {
			// Simple row packing: when a piece would reach the 1024 edge it starts a new row one
			// pixel below the tallest piece so far. E.g. widths 199, 238, 185 and 203 sum to 825;
			// the next 234 gives 1059, so it wraps to x 0 and y 202.
			if (SPLASH_PIECES_SIZES[i].x + x >= 1024) {
				x = 0;
				y = h + 1;
			}

			mSplashPieces[i] = ResourceFactory.createTextureRegionFromAsset(
					mTextureHuge[0], "gfx/splash/piece" + i + ".png", x, y,
					false);

			// h tracks the lowest bottom edge seen, which sets where the next row begins.
			if (h < (SPLASH_PIECES_SIZES[i].y + y))
				h = y + SPLASH_PIECES_SIZES[i].y;

			x += SPLASH_PIECES_SIZES[i].x;

			// Twelve pieces at 0.05 each take progress from 0.4 to 1.0.
			currentLoading += 0.05f;
			pOnLoadingListener.onProgress(currentLoading);
		}

		// load the logo again on the background texture after the pieces
		mSplashLogo = ResourceFactory.createTextureRegionFromAsset(
				mTextureBackground, "gfx/splash/logo.png", true);
	}

	public TextureRegion getShineTextureRegion() {
		return mShine;
	}

	public TextureRegion getTreeBranchTextureRegion() {
		return mTree;
	}

	public TiledTextureRegion getOwlTiledTextureRegion() {
		return mOwl;
	}

	public TextureRegion getCallOutTextureRegion() {
		return mOwlCallOut;
	}

	public TextureRegion[] getCurtainTextureRegions() {
		return mCurtains;
	}

	public TextureRegion getButtonBackTextureRegion() {
		return mButtonBack;
	}
}
