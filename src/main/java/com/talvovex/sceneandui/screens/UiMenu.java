/*
 * Builds and runs the category menu: a background, a large thumbnail for the selected category,
 * left and right arrows, one circle per page, and sound and about buttons, with a hidden remove-ad
 * button in the right arrow's slot. Pages are numbered 0 to getCategoryCount(), and the last index
 * is the about page rather than a playable category. Arrows, circles, thumbnail swipes and the
 * about button all go through navigateCategory, which locks input with mIsNavigating until a
 * texture swap and a show effect both finish. Touch areas are registered only once the screen is
 * ready, either at once or after the curtain-open effect.
 */
package com.talvovex.sceneandui.screens;

import javax.microedition.khronos.opengles.GL10;

import android.content.Intent;
import android.net.Uri;

import com.talvovex.common.Config;
import com.talvovex.common.Cons;
import com.talvovex.extendedcomponents.SmoothGradientSprite;
import com.talvovex.extendedcomponents.SpriteButton;
import com.talvovex.extendedcomponents.ThumbnailSprite;
import com.talvovex.extendedcomponents.TiledSpriteButton;
import com.talvovex.resource.GeneralAsyncTask;
import com.talvovex.resource.IOnLoadingListener;
import com.talvovex.resource.PlainOnLoadingListener;
import com.talvovex.sceneandui.EffectFactory;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Screen implementation driven through IUi; onInitialize must run before any button callback,
 * since every callback reads the sprites it creates.
 */
public class UiMenu implements IUi {

	private static final float PADDING = 20f;
	private static final float CIRCLE_PADDING = 5f;
	private static final float SIZE_THUMNAIL_WIDTH = 450f;
	private static final float SIZE_THUMNAIL_HEIGHT = 300f;
	private SmoothGradientSprite mBackgroundSprite;
	private Entity mLayerCategory, mLayerThumbnail, mLayerBackground,
			mLayerEffect;
	private ThumbnailSprite mContentThumbnail;
	private SpriteButton mAboutButton, mRemoveAdButton;
	private TiledSpriteButton mSoundButton;
	private Sprite mSelectingCircle;
	private SpriteButton[] mCircles, mContentNavigatorButtons;
	/**
	 * When true, the curtain effect is skipped and touch areas are registered at once.
	 */
	private boolean mIsCallingFromSplash = false;
	/**
	 * Page shown first; it fixes the initial thumbnail, arrow visibility and selector circle,
	 * while mSelectingCategory tracks later moves.
	 */
	private int mInitCategoryIndex = 0;
	private int mSelectingCategory = 0;
	/**
	 * Set for the whole navigation so that clicks, swipes and a second navigation are ignored
	 * until both tasks report done.
	 */
	public boolean mIsNavigating = false;
	/**
	 * Two flags recreated per navigation: index 0 is set when the new thumbnail texture is in
	 * place, index 1 when the show effect ends.
	 */
	private boolean[] mNavigateTaskCompleted;

	public UiMenu(boolean pIsCallingFromSplash, int pSelectingCategory) {
		mIsCallingFromSplash = pIsCallingFromSplash;
		mInitCategoryIndex = pSelectingCategory;
		mSelectingCategory = pSelectingCategory;
	}

	@Override
	public void onInitialize(Entity pMasterEntity) {
		// Menu textures are loaded before any getter below asks for their regions.
		Cons.resource.loadMenuResources(new PlainOnLoadingListener());

		// Layers are attached in this order so that background draws first and the thumbnail layer
		// draws on top of effects and controls.
		mLayerBackground = new Entity();
		pMasterEntity.attachChild(mLayerBackground);
		mLayerEffect = new Entity();
		pMasterEntity.attachChild(mLayerEffect);
		mLayerCategory = new Entity();
		pMasterEntity.attachChild(mLayerCategory);
		mLayerThumbnail = new Entity();
		pMasterEntity.attachChild(mLayerThumbnail);

		mBackgroundSprite = new SmoothGradientSprite(0, 0, Cons.CAM_WIDTH, Cons.CAM_HEIGHT,
				Cons.resource.getMenuBackgroundTextureRegion());
		mLayerBackground.attachChild(mBackgroundSprite);

		// createContent must run first, because createItemCircles places the circles below the
		// thumbnail it creates.
		createContent();
		createItemCircles();

		if (!mIsCallingFromSplash) {
			// Do effect and call onScreenReady
			EffectFactory.createCurtainOpenEffect(
					Cons.main.getCurtains(), new Runnable() {
						@Override
						public void run() {
							onScreenReady();
						}
					});
		} else {
			onScreenReady();
		}
	}

	private void onScreenReady() {
		registerTouchAreas();
	}

	/**
	 * Rejects the call while another navigation runs or when the target is already shown, so a
	 * click on the current circle does nothing. Otherwise it moves the selector circle and starts
	 * the hide effect. When that ends, it starts the texture swap and a half-second timer for the
	 * show effect in parallel, and onNavigateTaskComplete clears the lock once both are done.
	 */
	private void navigateCategory(final int pNewIndex,
			final SpriteButton pPressedButton) {

		if (mIsNavigating || pNewIndex == mSelectingCategory) {
			return;
		}

		// Hide ad button if visible
		if (mRemoveAdButton.isVisible()) {
			mRemoveAdButton.setVisible(false);
			Cons.scene.unregisterTouchArea(mRemoveAdButton);
		}

		mIsNavigating = true;
		mSelectingCategory = pNewIndex;
		// The new index is recorded in Config before the effects run, so it is already stored even
		// if the animation is still in progress.
		Config.setSelectingCategory(pNewIndex);
		mNavigateTaskCompleted = new boolean[2];


		final Runnable showComplete = new Runnable() {
			@Override
			public void run() {
				onNavigateTaskComplete(1);
			}
		};

		/** Move selecting circle. */
		EffectFactory.createMenuNavigateCircleMoveEffect(mSelectingCircle,
				mCircles[pNewIndex], null);

		// The pressed button is passed so the hide effect can treat the control that started the
		// move differently.
		EffectFactory.createMenuNavigateHideEffect(mContentThumbnail,
				mContentNavigatorButtons, pPressedButton, mLayerEffect,
				new Runnable() {
					@Override
					public void run() {

						GeneralAsyncTask loadTask = new GeneralAsyncTask();
						loadTask.execute(new IOnLoadingListener() {

							@Override
							public void onProgress(float pPercentage) {
							}

							@Override
							public void onPreExecute() {
							}

							@Override
							public void onLoadingCompleted() {
							}

							@Override
							public void execute() {
								// Update bitmap
								mContentThumbnail.setVisible(false);
								// The sprite is hidden while its region is replaced and shown
								// again afterwards, then task 0 is marked done.
								mContentThumbnail
										.setTextureRegion(Cons.resource
												.getMenuThumbnail(pNewIndex));
								mContentThumbnail.setVisible(true);
								onNavigateTaskComplete(0);
							}
						});

						mContentThumbnail.registerUpdateHandler(new TimerHandler(
								0.5f, new ITimerCallback() {

									@Override
									public void onTimePassed(
											TimerHandler pTimerHandler) {
										// The flags set arrow visibility for the new page. For
										// example, with 3 categories, going to page 3 (about)
										// gives {true, false} and hides the right arrow, while
										// page 0 gives {false, true}.
										EffectFactory
												.createMenuNavigateShowEffect(
														mContentThumbnail,
														mContentNavigatorButtons,
														new boolean[] {
																pNewIndex > 0,
																pNewIndex < Cons.data
																		.getCategoryCount() },
														showComplete);
									}
								}));

					}
				});
	}

	/**
	 * Marks one navigation task as done; navigation ends once all tasks are
	 * done.
	 */
	private void onNavigateTaskComplete(int pTaskIndex) {
		// Each call sets one flag and returns early while any flag is still false, so the order in
		// which the texture swap and the show effect finish does not matter.
		mNavigateTaskCompleted[pTaskIndex] = true;
		for (int i = 0; i < mNavigateTaskCompleted.length; i++) {
			if (!mNavigateTaskCompleted[i]) {
				return;
			}
		}
		mIsNavigating = false;
	}

	private void showAbout() {
		// The about page uses index getCategoryCount(), one past the last category.
		navigateCategory(Cons.data.getCategoryCount(), mAboutButton);
	}

	private void createContent() {
		// ---------------------------------------------------------------------
		/** Setup thumbnail sprite. */
		// ---------------------------------------------------------------------
		createThumbnailSprite(Cons.resource
				.getMenuThumbnail(mInitCategoryIndex));

		// ---------------------------------------------------------------------
		/** Setup navigate arrows. */
		// ---------------------------------------------------------------------
		TextureRegion[] trArrows = Cons.resource
				.getMenuNavigatorArrowsTextureRegions();

		// Left arrow
		mContentNavigatorButtons = new SpriteButton[2];
		// The arrow is placed PADDING to the left of the thumbnail and centred on it vertically.
		// For example, with a 100-pixel-high arrow beside the 300-pixel thumbnail at y 50, y is
		// (300 - 100) / 2 + 50 = 150.
		SpriteButton sprLeft = new SpriteButton(0, 0, trArrows[0]);
		sprLeft.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		sprLeft.setPosition(mContentThumbnail.getX() - sprLeft.getWidth()
				- PADDING, (mContentThumbnail.getHeight() - sprLeft.getHeight()) / 2
				+ mContentThumbnail.getY());
		sprLeft.setOnButtonClick(new Runnable() {
			@Override
			public void run() {
				if (!mIsNavigating) {
					if (mSelectingCategory != 0) {
						navigateCategory(mSelectingCategory - 1,
								mContentNavigatorButtons[0]);
					}
				}
			}
		});
		// The left arrow starts hidden on page 0, because there is nothing before it.
		sprLeft.setVisible(mInitCategoryIndex != 0);
		mLayerCategory.attachChild(sprLeft);
		mContentNavigatorButtons[0] = sprLeft;

		// Right arrow
		SpriteButton sprRight = new SpriteButton(0, 0, trArrows[1]);
		sprRight.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		sprRight.setPosition(mContentThumbnail.getX()
				+ mContentThumbnail.getWidth() + PADDING,
				(mContentThumbnail.getHeight() - sprRight.getHeight()) / 2
						+ mContentThumbnail.getY());
		sprRight.setOnButtonClick(new Runnable() {
			@Override
			public void run() {
				if (!mIsNavigating && mLayerCategory.isVisible()) {
					// The right arrow stops at the about page, whose index equals
					// getCategoryCount().
					if (mSelectingCategory != Cons.data.getCategoryCount()) {
						navigateCategory(mSelectingCategory + 1,
								mContentNavigatorButtons[1]);
					}
				}
			}
		});
		sprRight.setVisible(mInitCategoryIndex < Cons.data.getCategoryCount());
		mLayerCategory.attachChild(sprRight);
		mContentNavigatorButtons[1] = sprRight;

		// ---------------------------------------------------------------------
		/** Setup button sounds. */
		// ---------------------------------------------------------------------
		mSoundButton = new TiledSpriteButton(0, 0,
				Cons.resource.getMenuButtonSoundTiledTextureRegion());
		// Tile 0 shows sound on and tile 1 shows sound off, and the click handler below keeps the
		// same mapping after each toggle.
		mSoundButton.setCurrentTileIndex(Config.isSoundEnabled() ? 0 : 1);
		mSoundButton.setPosition(PADDING, Cons.CAM_HEIGHT
				- mSoundButton.getHeight() - PADDING);
		mSoundButton.setOnButtonClick(new Runnable() {
			@Override
			public void run() {
				Config.setSoundEnabled(!Config.isSoundEnabled());
				mSoundButton
						.setCurrentTileIndex(!Config.isSoundEnabled() ? 1 : 0);
			}
		});
		mLayerCategory.attachChild(mSoundButton);
		// ---------------------------------------------------------------------
		/** Setup button about. */
		// ---------------------------------------------------------------------
		mAboutButton = new SpriteButton(0, 0,
				Cons.resource.getMenuButtonAboutTextureRegion());
		mAboutButton.setPosition(mSoundButton.getX() + mSoundButton.getWidth()
				+ PADDING, Cons.CAM_HEIGHT - mAboutButton.getHeight()
				- PADDING);
		mAboutButton.setOnButtonClick(new Runnable() {
			@Override
			public void run() {
				if (!mIsNavigating && mLayerCategory.isVisible()) {
					showAbout();
				}
			}
		});
		mLayerCategory.attachChild(mAboutButton);

		mRemoveAdButton = new SpriteButton(0, 0,
				Cons.resource.getMenuButtonRemoveAdTextureRegion());
		// Placed at the same spot as the right arrow and hidden at start; navigateCategory hides
		// it and removes its touch area whenever it is visible.
		mRemoveAdButton.setPosition(mContentThumbnail.getX()
				+ mContentThumbnail.getWidth() + PADDING,
				(mContentThumbnail.getHeight() - mRemoveAdButton.getHeight()) / 2
						+ mContentThumbnail.getY());
		mRemoveAdButton.setOnButtonClick(new Runnable() {
			@Override
			public void run() {
				if (!mIsNavigating && mLayerCategory.isVisible()) {
					onRemoveAdButtonClick();
				}
			}
		});
		mRemoveAdButton.setVisible(false);
		mLayerCategory.attachChild(mRemoveAdButton);
	}

	private void createItemCircles() {
		// One extra slot is counted for the about page.
		int TOTAL_CATEGORY = Cons.data.getCategoryCount() + 1;

		mCircles = new SpriteButton[TOTAL_CATEGORY];

		TextureRegion trCircleIn = Cons.resource
				.getCategoryCircleInTextureRegion();
		TextureRegion trCircleOut = Cons.resource
				.getCategoryCircleOutTextureRegion();

		// The circle row is centred horizontally. For example, with 3 categories (4 circles) of
		// width 20, the row is 4 * 20 + 3 * 5 = 95 wide. On an 800-wide camera the first circle
		// sits at x 352.5 and each next one 25 further right.
		float TOTAL_WIDTH = trCircleIn.getWidth() * TOTAL_CATEGORY
				+ (TOTAL_CATEGORY - 1) * CIRCLE_PADDING;
		float POS_Y = mContentThumbnail.getY() + mContentThumbnail.getHeight()
				+ 15;

		for (int i = 0; i < TOTAL_CATEGORY; i++) {
			// Each circle gets its own copy of the region, so the copies do not share one region
			// object.
			mCircles[i] = new SpriteButton(0, 0, trCircleIn.deepCopy());
			mCircles[i].setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE_MINUS_SRC_ALPHA);
			mCircles[i].setPosition((Cons.CAM_WIDTH - TOTAL_WIDTH) / 2
					+ i * (trCircleIn.getWidth() + CIRCLE_PADDING), POS_Y);
			// The tag carries the page index, so the shared click handler can navigate to
			// pButton.tag.
			mCircles[i].tag = i;
			mCircles[i]
					.setOnButtonClick(new SpriteButton.IOnSpriteButtonClicked() {
						@Override
						public void onClick(SpriteButton pButton) {
							navigateCategory(pButton.tag, pButton);
						}
					});
			mLayerCategory.attachChild(mCircles[i]);
		}

		mSelectingCircle = new Sprite(0, 0, trCircleOut);
		mSelectingCircle.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The outer ring starts on the initial page's circle and is later moved by the navigate
		// circle effect.
		mSelectingCircle.setPosition(mCircles[mInitCategoryIndex]);
		mLayerCategory.attachChild(mSelectingCircle);
	}

	private void createThumbnailSprite(TextureRegion pTextureRegion) {
		// Remove old element
		if (mContentThumbnail != null) {
			final SpriteButton oldThumbnail = mContentThumbnail;
			// Any previous thumbnail is detached on the update thread, so the scene's child list
			// is not changed while the engine updates or draws it.
			Cons.main.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					if (oldThumbnail != null && oldThumbnail.getParent() != null) {
						oldThumbnail.detachSelf();
					}
				}
			});
		}

		mContentThumbnail = new ThumbnailSprite(0, 0, SIZE_THUMNAIL_WIDTH,
				SIZE_THUMNAIL_HEIGHT, pTextureRegion, this);
		mContentThumbnail.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		mContentThumbnail
				.setOnClick(new ThumbnailSprite.IThumbnailSpriteCallback() {

					@Override
					public void onClick(ThumbnailSprite pButton) {
						// The thumbnail disables itself at once to stop repeated clicks;
						// onCategoryThumbnailClick enables it again if the click is refused.
						pButton.setEnabled(false);
						onCategoryThumbnailClick();
					}

					@Override
					public void onNavigate(ThumbnailSprite pButton,
							boolean pIsToLeft) {
						// Check if this is first or last.
						if ((mSelectingCategory == 0 && pIsToLeft)
								|| (mSelectingCategory == Cons.data
										.getCategoryCount() && !pIsToLeft)) {
							pButton.cancelNavigate();
							return;
						}
						navigateCategory(mSelectingCategory
								+ (pIsToLeft ? -1 : 1), pButton);
					}
				});
		// The thumbnail is centred horizontally at y 50. For example, on an 800-wide camera its x
		// is (800 - 450) / 2 = 175.
		mContentThumbnail.setPosition((Cons.CAM_WIDTH - mContentThumbnail
				.getWidth()) / 2, 50);
		mLayerThumbnail.attachChild(mContentThumbnail);
	}

	private void onCategoryThumbnailClick() {
		// Clicks during navigation, or on the about page, restore the thumbnail's enabled state
		// and start no game.
		if (mIsNavigating || mSelectingCategory >= Cons.data.getCategoryCount()) {
			mContentThumbnail.setEnabled(true);
			return;
		}

		// Prevent click next
		mContentThumbnail.setEnabled(false);
		// The arrows and the about button are disabled as well, so nothing can move away while the
		// selection effect plays before gameplay is told the category.
		mContentNavigatorButtons[0].setEnabled(false);
		mContentNavigatorButtons[1].setEnabled(false);
		mAboutButton.setEnabled(false);

		EffectFactory.createMenuCategorySelectedEffect(mContentThumbnail,
				mLayerEffect, new Runnable() {
					@Override
					public void run() {
						Cons.gameplay.onCategorySelected(mSelectingCategory);
					}
				});
	}

	/**
	 * Called only from onScreenReady, so no control reacts to touch before the opening effect
	 * finishes. The remove-ad button is not registered here.
	 */
	private void registerTouchAreas() {
		Cons.scene.registerTouchArea(mContentThumbnail);
		Cons.scene.registerTouchArea(mContentNavigatorButtons[0]);
		Cons.scene.registerTouchArea(mContentNavigatorButtons[1]);
		Cons.scene.registerTouchArea(mAboutButton);
		Cons.scene.registerTouchArea(mSoundButton);
		for (int i = 0; i < mCircles.length; i++) {
			Cons.scene.registerTouchArea(mCircles[i]);
		}
	}

	private void onRemoveAdButtonClick() {
		// Opens the page in the device's browser through a standard VIEW intent started from the
		// main activity.
		Intent browserIntent = new Intent("android.intent.action.VIEW",
				Uri.parse("http://studio.example/"));
		Cons.main.startActivity(browserIntent);
	}
}
