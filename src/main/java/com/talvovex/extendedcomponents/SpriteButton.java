/*
 * Sprite that acts as a button: a touch released over it plays the click sound and then runs one
 * of two kinds of handler. One is a Runnable posted through Cons.handler; the other is a listener
 * called at once with the button. Whichever setOnButtonClick overload was called last picks the
 * kind. Hidden or disabled buttons still swallow the touch but do nothing.
 */
package com.talvovex.extendedcomponents;

import com.talvovex.common.Cons;
import com.talvovex.common.SFX;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SpriteButton extends Sprite {

	// ===========================================================
	// Fields
	// ===========================================================

	public static interface IOnSpriteButtonClicked {
		public void onClick(SpriteButton button);
	}

	private Runnable mOnClick;
	private IOnSpriteButtonClicked mOnClickEvent;
	public int tag = 0;
	private boolean mIsUsingRunnable = true;
	protected boolean mIsEnabled = true;
	/**
	 * -1 marks a button built without an explicit size; setTextureRegion then sizes it from the
	 * new region instead of from these fields.
	 */
	private float mOriginalWidth = -1;
	private float mOriginalHeight = -1;

	// ===========================================================
	// Constructors
	// ===========================================================

	public SpriteButton(final float pX, final float pY, final float pWidth,
			final float pHeight, final TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		mOriginalWidth = pWidth;
		mOriginalHeight = pHeight;
	}

	public SpriteButton(final float pX, final float pY,
			final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Every branch returns true, which consumes the touch so areas underneath never see it,
		// even when this button is hidden or disabled.
		if (!this.isVisible()) {
			return true;
		}
		if (!mIsEnabled) {
			return true;
		}
		if (pSceneTouchEvent.isActionUp()) {
			if (mOnClick != null || mOnClickEvent != null) {
				SFX.playSound(SFX.sndClick);
				if (mIsUsingRunnable) {
					// The Runnable runs later through the handler rather than inside this touch
					// callback, while the listener form below runs immediately.
					Cons.handler.post(mOnClick);
				} else {
					mOnClickEvent.onClick(this);
				}
			}
		}
		return true;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void setOnButtonClick(Runnable pOnClick) {
		mIsUsingRunnable = true;
		mOnClick = pOnClick;
	}

	public void setOnButtonClick(IOnSpriteButtonClicked pOnSpriteButtonClicked) {
		mIsUsingRunnable = false;
		mOnClickEvent = pOnSpriteButtonClicked;
	}

	public boolean isEnabled() {
		return mIsEnabled;
	}

	public void setEnabled(boolean pIsEnabled) {
		mIsEnabled = pIsEnabled;
	}

	public void setTextureRegion(TextureRegion pTextureRegion) {
		// Only the texture position is copied into the sprite's own region, which keeps its
		// texture width and height, so the new region's size in the texture is not used.
		super.mTextureRegion.setTexturePosition(
				pTextureRegion.getTexturePositionX(),
				pTextureRegion.getTexturePositionY());
		if (mOriginalWidth == -1) {
			this.setWidth(pTextureRegion.getWidth());
			this.setHeight(pTextureRegion.getHeight());
		} else {
			this.setWidth(mOriginalWidth);
			this.setHeight(mOriginalHeight);
		}
	}
}
