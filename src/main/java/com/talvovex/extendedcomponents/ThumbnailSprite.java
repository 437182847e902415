/*
 * Category thumbnail the user can drag sideways. A touch down records the finger and sprite x, and
 * a move past a threshold starts a slide in which the sprite follows the finger horizontally. The
 * release either throws the sprite off one edge and reports onNavigate, or eases it back to the
 * horizontal centre. A release without a slide reports onClick. Touches are ignored while the
 * parent UiMenu has mIsNavigating set or the button is disabled.
 */
package com.talvovex.extendedcomponents;

import com.talvovex.common.Cons;
import com.talvovex.sceneandui.screens.UiMenu;

import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ThumbnailSprite extends SpriteButton {

	// ===========================================================
	// Fields
	// ===========================================================

	private float mTouchX = 0;
	private float mOriginalPositionX = 0;
	private boolean mIsSliding = false;
	/**
	 * Must be set through setOnClick before the first touch-up, since both release paths call it
	 * without a null check.
	 */
	private IThumbnailSpriteCallback mOnThumbnailSpriteCallback;
	private UiMenu mParent;
	
	// ===========================================================
	// Constructors
	// ===========================================================

	public ThumbnailSprite(final float pX, final float pY, final float pWidth,
			final float pHeight, final TextureRegion pTextureRegion, UiMenu pParent) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		mParent = pParent;
	}

	public ThumbnailSprite(final float pX, final float pY,
			final TextureRegion pTextureRegion, UiMenu pParent) {
		super(pX, pY, pTextureRegion);
		mParent = pParent;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (mParent.mIsNavigating || !mIsEnabled) {
			return true;
		}

		if (pSceneTouchEvent.isActionMove()) {
			if (!mIsSliding) {
				// The threshold measures distance from the touch-down point in either direction;
				// once crossed, the slide stays on until release.
				if (Math.abs(pSceneTouchEvent.getX() - mTouchX) >= Cons.MIN_DISTANCE_TO_MOVE_CATEGORY_THUMBNAIL) {
					mIsSliding = true;
				}
			}

			if (mIsSliding) {
				// Example: sprite x 200 at touch down, finger moving from 400 to 350, so the
				// sprite is placed at 150.
				this.setPosition(mOriginalPositionX
						+ (pSceneTouchEvent.getX() - mTouchX), this.getY());
			}
		} else if (pSceneTouchEvent.isActionDown()) {
			mTouchX = pSceneTouchEvent.getX();
			mOriginalPositionX = this.getX();
		} else if (pSceneTouchEvent.isActionUp()) {
			if (mIsSliding) {
				mIsSliding = false;
				// A drag of 60 px or more to the left throws the sprite off-screen left and
				// navigates to the next category. Example: a start x of 200 and an end x of 130
				// moves it 70 px, which counts.
				if (mOriginalPositionX - this.getX() >= Cons.MIN_DISTANCE_TO_CHANGE_CATEGORY) {
					this.registerEntityModifier(new MoveXModifier(0.2f, this.getX(),
							-Cons.CAM_WIDTH));
					mOnThumbnailSpriteCallback.onNavigate(this, false);
				} else if (mOriginalPositionX - this.getX() <= -Cons.MIN_DISTANCE_TO_CHANGE_CATEGORY) {
					this.registerEntityModifier(new MoveXModifier(0.2f, this.getX(),
							1440.0f));
					mOnThumbnailSpriteCallback.onNavigate(this, true);
				} else {
					// A slide short of 60 px slides back to the centre.
					this.cancelNavigate();
				}
			} else {
				mOnThumbnailSpriteCallback.onClick(this);
			}
		}
		return true;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public static interface IThumbnailSpriteCallback {
		public void onNavigate(ThumbnailSprite pThumbnailSprite, boolean pIsToLeft);
		public void onClick(ThumbnailSprite pThumbnailSprite);
	}

	public void setOnClick(IThumbnailSpriteCallback pOnThumbnailSpriteCallback) {
		mOnThumbnailSpriteCallback = pOnThumbnailSpriteCallback;
	}

	public void cancelNavigate() {
		// Clearing first stops a running throw that would otherwise keep moving the sprite. The
		// target (CAM_WIDTH minus width) / 2 centres it, e.g. 250 for an 800-wide camera and a
		// 300-wide sprite.
		this.clearEntityModifiers();
		this.registerEntityModifier(new MoveXModifier(0.2f, this.getX(),
				(Cons.CAM_WIDTH - this.getWidth()) / 2));
	}
}
