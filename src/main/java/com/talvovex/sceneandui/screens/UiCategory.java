/*
 * Runs a category screen: it shows one button per item at positions taken from the category data,
 * marks locked items with a question mark, and opens a puzzle for the item tapped. Control passes
 * through a chain of effect callbacks: the curtain opens, the items move in, then touch areas are
 * registered. A tap unregisters the items, runs a hide effect, loads game resources and swaps a
 * UiGame into the game layer. Whether the game ends through its own return callback or through the
 * back key, onGameReturn clears that layer, rebuilds the items and re-enables input.
 */
package com.talvovex.sceneandui.screens;

import javax.microedition.khronos.opengles.GL10;

import com.talvovex.common.Config;
import com.talvovex.common.Cons;
import com.talvovex.data.DataManager;
import com.talvovex.extendedcomponents.SmoothGradientSprite;
import com.talvovex.extendedcomponents.SpriteButton;
import com.talvovex.resource.PlainOnLoadingListener;
import com.talvovex.sceneandui.EffectFactory;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;

public class UiCategory implements IUi {

	// ===========================================================
	// Fields
	// ===========================================================

	private Entity mLayerBackground;
	private Entity mLayerEffect;
	private Entity mLayerContent;

	private DataManager.CategoryInfo mData;

	private SmoothGradientSprite mBackground;
	private SpriteButton[] mItemRepresentations;

	/**
	 * Question marks on locked items ( will not be displayed for unlocked
	 * items)
	 */
	private Sprite[] mQuestionMarks;

	private int mItemCount;

	private Entity mLayerGame;

	/**
	 * Visible to the package so that UiGame can register it as a touch area while a game is shown.
	 */
	protected SpriteButton mBackButton;

	private Entity mLayerHUD;

	// ===========================================================
	// Constructors
	// ===========================================================

	public UiCategory(DataManager.CategoryInfo pCategoryInfo) {
		mData = pCategoryInfo;
		mItemCount = pCategoryInfo.items.size();
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onInitialize(Entity pMasterEntity) {
		Cons.resource.loadCategoryResources(true, mData, new PlainOnLoadingListener());
		
		// Layers are attached in draw order: background, effects, items, game screen, then the HUD
		// with the back button on top.
		mLayerBackground = new Entity();
		pMasterEntity.attachChild(mLayerBackground);
		
		mLayerEffect = new Entity();
		pMasterEntity.attachChild(mLayerEffect);
		
		mLayerContent = new Entity();
		pMasterEntity.attachChild(mLayerContent);
		
		mLayerGame = new Entity();
		pMasterEntity.attachChild(mLayerGame);
		
		mLayerHUD = new Entity();
		pMasterEntity.attachChild(mLayerHUD);

		mBackground = new SmoothGradientSprite(0, 0, Cons.CAM_WIDTH, Cons.CAM_HEIGHT, Cons.resource
				.getCategoryBackground());
		mLayerBackground.attachChild(mBackground);

		createItemRepresentations(true, true);

		mBackButton = createBackButton();
		mLayerHUD.attachChild(mBackButton);

		// The items are built visible but scrambled off screen; once the curtain effect ends,
		// onScreenReady moves them in.
		EffectFactory.createCurtainOpenEffect(Cons.main.getCurtains(), new Runnable() {
			@Override
			public void run() {
				onScreenReady();
			}
		});

	}

	// ===========================================================
	// Methods
	// ===========================================================

	public static SpriteButton createBackButton() {
		// Static because UiGame also builds one after a puzzle is completed; deepCopy gives each
		// button its own copy of the texture region.
		SpriteButton sprBack = new SpriteButton(0, 0, Cons.resource.getButtonBackTextureRegion().deepCopy());
		sprBack.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		sprBack.setPosition(0, 0);

		sprBack.setOnButtonClick(new Runnable() {
			@Override
			public void run() {
				Cons.main.stimulateBackKeyPress();
			}
		});
		return sprBack;
	}

	/**
	 * Replaces both arrays on each call and does not detach the previous buttons, which is why
	 * onItemSelected's hide callback empties mLayerContent before a game starts.
	 */
	private void createItemRepresentations(final boolean pShowItems, boolean pScrambleItems) {
		mItemRepresentations = new SpriteButton[mItemCount];
		// Entries stay null for unlocked items.
		mQuestionMarks = new Sprite[mItemCount];
		for (int i = 0; i < mItemCount; i++) {
			SpriteButton currentItemRepresentation = new SpriteButton(0, 0, Cons.resource
					.getCategoryItemRepresentation(i));
			currentItemRepresentation.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			DataManager.CategoryItem currentItemData = mData.items.get(i);
			// Centres the button on the data point: with x = 300 and a 100-wide texture, the left
			// edge lands at 250.
			currentItemRepresentation.setPosition(
					currentItemData.x - currentItemRepresentation.getWidth() / 2, currentItemData.y
							- currentItemRepresentation.getHeight() / 2);
			// Scales the texture to the data width: a 200-wide texture with a width of 100 gives a
			// scale of 0.5.
			currentItemRepresentation.setScale(currentItemData.width / currentItemRepresentation.getWidth());
			// The tag holds the item index, which onItemSelected and onGameResourceReady use to
			// look up the item data.
			currentItemRepresentation.tag = i;
			currentItemRepresentation.setOnButtonClick(new SpriteButton.IOnSpriteButtonClicked() {

				@Override
				public void onClick(SpriteButton pButton) {
					onItemSelected(pButton);
				}

			});

			// Locked items get a question mark as a child, so the mark moves and scales with its
			// button.
			if (Config.isUnlocked(mData.name, mData.items.get(i).name) == false) {
				mQuestionMarks[i] = createQuestionMarkSprite(currentItemRepresentation);
				currentItemRepresentation.attachChild(mQuestionMarks[i]);
			}

			currentItemRepresentation.setVisible(pShowItems);
			mLayerContent.attachChild(currentItemRepresentation);
			mItemRepresentations[i] = currentItemRepresentation;
		}

		if (pScrambleItems) {
			EffectFactory.scrambleObjectsOusideOfTheScreen(mItemRepresentations);
		}
	}

	private void onScreenReady() {
		EffectFactory.createCategoryMoveObjectInEffect(mItemRepresentations, mData, mLayerEffect, new Runnable() {
			@Override
			public void run() {
				onInputReady();
			}
		});
	}

	private void onInputReady() {
		registerTouchAreas();
	}

	private void onItemSelected(final SpriteButton pButton) {
		unregisterTouchAreas();

		Runnable onHideCompleted = new Runnable() {
			@Override
			public void run() {
				Cons.main.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						mLayerContent.detachChildren();
					}
				});
				// Game resources for the selected item are loaded before the UiGame is built,
				// because UiGame reads its shadow, origin and piece regions from Cons.resource
				// during onInitialize.
				Cons.resource.loadGameResources(mData, mData.items.get(pButton.tag),
						new PlainOnLoadingListener());
				onGameResourceReady(pButton.tag);
				Cons.scene.registerTouchArea(mBackButton);
			}
		};

		EffectFactory.createCategorySelectedHideEffect(pButton, mItemRepresentations, mQuestionMarks,
				mLayerEffect, onHideCompleted);
	}

	private void onGameResourceReady(int pItemIndex) {
		// Both the game's own return callback and the back key lead to onGameReturn; the
		// completion flag is ignored.
		UiGame gameScreen = new UiGame(mData, mData.items.get(pItemIndex), this, new UiGame.IOnGameReturn() {

			@Override
			public void onReturn(UiGame pUiGame, boolean pIsGameCompleted) {
				onGameReturn();
			}
		});
		Cons.uiMaster.changeScene(gameScreen, mLayerGame, new Runnable() {

			@Override
			public void run() {
				onGameReturn();
			}
		});
	}

	private void onGameReturn() {
		Cons.main.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// performClear also clears every scene touch area and update handler, so input
				// stays off until the return effect finishes and onInputReady registers the new
				// buttons.
				Cons.uiMaster.performClear(mLayerGame);
				Cons.onBackKeyPressed = new Runnable() {

					@Override
					public void run() {
						Cons.gameplay.returnToMenu();
					}
				};
				// Reloads with false, where onInitialize passed true, then rebuilds the items
				// visible and in place, without scrambling them.
				Cons.resource.loadCategoryResources(false, mData, new PlainOnLoadingListener());
				createItemRepresentations(true, false);
				EffectFactory.createCategoryReturnedEffect(mItemRepresentations, mQuestionMarks,
						new Runnable() {

							@Override
							public void run() {
								onInputReady();
							}
						});
			}
		});
	}

	private Sprite createQuestionMarkSprite(Sprite pParentSprite) {
		Sprite result = new Sprite(0, 0, Cons.resource.getCategoryQuestionMarkTextureRegion());
		result.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Takes the smaller of two ratios so the mark fits inside a QUESTION_MARK_SIZE fraction of
		// the parent in both directions: with a 200x100 parent, a fraction of 0.5 and a 50x50
		// mark, the ratios are 2 and 1, so the scale is 1.
		result.setScale(Math.min(pParentSprite.getWidth() * Cons.QUESTION_MARK_SIZE / result.getWidth(), pParentSprite
				.getHeight()
				* Cons.QUESTION_MARK_SIZE / result.getHeight()));
		result.setPosition((pParentSprite.getWidth() - result.getWidth()) / 2, (pParentSprite.getHeight() - result
				.getHeight()) / 2);
		return result;
	}

	private void registerTouchAreas() {
		for (int i = 0; i < mItemRepresentations.length; i++) {
			Cons.scene.registerTouchArea(mItemRepresentations[i]);
		}
		Cons.scene.registerTouchArea(mBackButton);
	}

	private void unregisterTouchAreas() {
		for (int i = 0; i < mItemRepresentations.length; i++) {
			Cons.scene.unregisterTouchArea(mItemRepresentations[i]);
		}
	}
}
