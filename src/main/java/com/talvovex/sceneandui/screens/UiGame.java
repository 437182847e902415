/*
 * Runs one puzzle: a shadow sprite is placed at the item's on-screen position and size, and the
 * pieces start at the screen centre and report their moves back. Initialization builds the layers,
 * shadow, origin and pieces, then chains the shadow and piece enter effects before the pieces
 * become touchable. Each reported move is checked against the piece's slot relative to the shadow.
 * A piece within range is locked, moved to the static layer and counted once its effect ends; the
 * last piece unlocks the item in Config and plays the completion effect.
 */
package com.talvovex.sceneandui.screens;

import javax.microedition.khronos.opengles.GL10;

import com.talvovex.common.Config;
import com.talvovex.common.Cons;
import com.talvovex.common.SFX;
import com.talvovex.data.DataManager;
import com.talvovex.extendedcomponents.PieceSprite;
import com.talvovex.extendedcomponents.SpriteButton;
import com.talvovex.sceneandui.EffectFactory;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class UiGame implements IUi {

	// ===========================================================
	// Fields
	// ===========================================================

	private Entity mLayerBackgroundObjects;
	private Entity mLayerShadow;
	private Entity mLayerStaticPieces;
	private PieceSprite[] mPieces;
	private Sprite mShadow;
	private Entity mLayerMovablePieces;
	private Sprite mOrigin;
	/**
	 * Counts the pieces whose correct-placement effect has finished; reaching the piece count
	 * completes the puzzle.
	 */
	private int mStickyPieces = 0;

	/**
	 * Set by backKeyStimulate so the return callback fires at most once.
	 */
	private boolean mIsBackPressed = false;

	private IOnGameReturn mOnGameReturn;

	private DataManager.CategoryItem mCategoryItem;

	private UiCategory mParent;

	private Entity mLayerEffect;

	private Entity mLayerHUD;

	// ===========================================================
	// Constructors
	// ===========================================================

	public UiGame(DataManager.CategoryInfo pCategoryInfo, DataManager.CategoryItem pCategoryItem,
			UiCategory pParent, IOnGameReturn pOnGameReturn) {
		mOnGameReturn = pOnGameReturn;
		mCategoryItem = pCategoryItem;
		mParent = pParent;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onInitialize(Entity pMasterEntity) {
		mLayerBackgroundObjects = new Entity();
		pMasterEntity.attachChild(mLayerBackgroundObjects);

		mLayerShadow = new Entity();
		pMasterEntity.attachChild(mLayerShadow);

		mLayerStaticPieces = new Entity();
		pMasterEntity.attachChild(mLayerStaticPieces);

		mLayerMovablePieces = new Entity();
		pMasterEntity.attachChild(mLayerMovablePieces);
		
		mLayerHUD = new Entity();
		pMasterEntity.attachChild(mLayerHUD);
		
		mLayerEffect = new Entity();
		pMasterEntity.attachChild(mLayerEffect);

		// Keep the parent's back button touchable during the game
		Cons.scene.registerTouchArea(mParent.mBackButton);

		// onInitializeCompleted uses mShadow and mPieces, so these three calls must come first.
		createShadow();
		createOrigin();
		createPieces();

		onInitializeCompleted();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void createShadow() {
		mShadow = new Sprite(0, 0, Cons.resource.getGameShadowTextureRegion());
		mShadow.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mShadow.setPosition(mCategoryItem.x - mShadow.getWidth() / 2, mCategoryItem.y
				- mShadow.getHeight() / 2);
		// Uses the same placement and scale rule as the category's item button, so the shadow sits
		// where the item was shown; its alpha stays 0 until the shadow enter effect runs.
		mShadow.setScale(mCategoryItem.width / mShadow.getWidth());
		mShadow.setAlpha(0f);

		mLayerShadow.attachChild(mShadow);
	}

	private void createOrigin() {
		mOrigin = new Sprite(0, 0, Cons.resource.getGameOriginTextureRegion());
		mOrigin.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		mOrigin.setPosition((Cons.CAM_WIDTH - mOrigin.getWidth()) / 2, (Cons.CAM_HEIGHT - mOrigin.getHeight()) / 2);
		// Hidden and centred; it is only passed to the puzzle completed effect.
		mOrigin.setVisible(false);
		mLayerShadow.attachChild(mOrigin);
	}

	private void createPieces() {
		mPieces = new PieceSprite[mCategoryItem.pieces.size()];
		// Indexed by piece number, so the region array must be at least as long as the item's
		// piece list.
		TextureRegion[] trPieces = Cons.resource.getGamePiecesTextureRegions();
		for (int i = 0; i < mPieces.length; i++) {
			mPieces[i] = new PieceSprite(0, 0, trPieces[i], new PieceSprite.IOnPieceMove() {

				@Override
				public void onPieceMove(PieceSprite pPieceSprite, float pX, float pY) {
					UiGame.this.onPieceMove(pPieceSprite, pX, pY);
				}
			});
			mPieces[i].setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			mPieces[i].index = i;
			// These are slot offsets relative to the shadow's position, as onPieceMove compares
			// them.
			mPieces[i].positionX = mCategoryItem.pieces.get(i).x;
			mPieces[i].positionY = mCategoryItem.pieces.get(i).y;
			// Pieces start at scale 0 and alpha 0 in the centre of the camera; the piece enter
			// effect runs on them next.
			mPieces[i].setScale(0);
			mPieces[i].setAlpha(0);
			mPieces[i].setPosition((Cons.CAM_WIDTH - mPieces[i].getWidth()) / 2,
					(Cons.CAM_HEIGHT - mPieces[i].getHeight()) / 2);
			mLayerMovablePieces.attachChild(mPieces[i]);
		}
	}

	private void registerPiecesTouchAreas() {
		for (int i = mPieces.length - 1; i >= 0; i--) {
			Cons.scene.registerTouchArea(mPieces[i]);
		}
	}

	private void onInitializeCompleted() {
		final Runnable onAllEffectCompleted = new Runnable() {
			@Override
			public void run() {
				onInputReady();
			}
		};
		// Pieces enter only after the shadow effect ends, and they become touchable only after
		// both effects finish.
		EffectFactory.createGameShadowEnterEffect(mShadow, new Runnable() {
			@Override
			public void run() {
				EffectFactory.createGamePieceEnterEffect(mPieces, onAllEffectCompleted);
			}
		});
	}

	private void onInputReady() {
		registerPiecesTouchAreas();
	}

	private void onPieceMove(final PieceSprite pPieceSprite, float pX, float pY) {
		// A piece sticks when both axes are within MAX_DISTANCE_TO_STICK_PIECE of its slot: with
		// the shadow at x 100, positionX 40 and a limit of 20, any pX from 120 to 160 passes.
		if (Math.abs(pX - mShadow.getX() - pPieceSprite.positionX) <= Cons.MAX_DISTANCE_TO_STICK_PIECE
				&& Math.abs(pY - mShadow.getY() - pPieceSprite.positionY) <= Cons.MAX_DISTANCE_TO_STICK_PIECE) {
			// Unregistering the touch area keeps the placed piece from receiving further touches.
			pPieceSprite.setMovable(false);
			Cons.scene.unregisterTouchArea(pPieceSprite);

			SFX.playSound(SFX.sndPieceCorrect);
			
			// Move the placed piece to the static layer
			Cons.main.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					pPieceSprite.detachSelf();
					mLayerStaticPieces.attachChild(pPieceSprite);
				}
			});

			// The target is the slot in screen coordinates, which is the shadow position plus the
			// piece's offset.
			EffectFactory.createGamePieceCorrectEffect(pPieceSprite, pPieceSprite.positionX
					+ mShadow.getX(), pPieceSprite.positionY + mShadow.getY(), mLayerEffect,
					new Runnable() {
						@Override
						public void run() {
							// Counted in the effect callback, so the puzzle completes after the
							// last piece's effect ends, not at the moment that piece snaps.
							mStickyPieces += 1;
							if (mStickyPieces == mCategoryItem.pieces.size()) {
								onPuzzleCompleted();
							}
						}
					});
		}
	}

	private void onPuzzleCompleted() {
		// After this unlock, the next createItemRepresentations call in UiCategory shows this item
		// without a question mark.
		Config.setUnlock(mCategoryItem.categoryName, mCategoryItem.name, true);
		SFX.playSound(SFX.sndAllPiecesCompleted);
		
		EffectFactory.createGamePuzzleCompletedEffect(mShadow, mOrigin, mPieces,
				mLayerBackgroundObjects, new Runnable() {
					@Override
					public void run() {
						// A new back button, transparent and touchable at once, is handed to the
						// item-name effect; it is not attached to a layer here.
						SpriteButton backKey = UiCategory.createBackButton();
						backKey.setAlpha(0);
						Cons.scene.registerTouchArea(backKey);

						EffectFactory.createGameShowItemNameEffect(mCategoryItem, mLayerHUD, backKey,
								null);
					}
				});
	}

	public void backKeyStimulate() {
		if (!mIsBackPressed) {
			mIsBackPressed = true;
			// Always reports false for completion; UiCategory ignores the flag.
			mOnGameReturn.onReturn(this, false);
		}
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public interface IOnGameReturn {
		void onReturn(UiGame pUiGame, boolean pIsGameCompleted);
	}
}
