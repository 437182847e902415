/*
 * Tiled-sprite button with a single Runnable handler: a touch released over it, while visible and
 * enabled, plays the click sound and posts the Runnable through Cons.handler. It consumes every
 * touch it receives, even when hidden or disabled, and does nothing on release if no Runnable is
 * set.
 */
package com.talvovex.extendedcomponents;

import com.talvovex.common.Cons;
import com.talvovex.common.SFX;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TiledSpriteButton extends TiledSprite {

	// ===========================================================
	// Fields
	// ===========================================================

	private Runnable mOnClick;
	public int tag = 0;
	private boolean mIsEnabled = true;

	// ===========================================================
	// Constructors
	// ===========================================================

	public TiledSpriteButton(final float pX, final float pY, final float pWidth,
			final float pHeight, final TiledTextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}

	public TiledSpriteButton(final float pX, final float pY,
			final TiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (!this.isVisible()) {
			return true;
		}
		if (!mIsEnabled) {
			return true;
		}
		// Only the release acts; down and move events are consumed without effect.
		if (pSceneTouchEvent.isActionUp()) {
			if (mOnClick != null) {
				SFX.playSound(SFX.sndClick);
				Cons.handler.post(mOnClick);
			}
		}
		return true;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void setOnButtonClick(Runnable pOnClick) {
		// Replaces any earlier Runnable; passing null makes releases silent.
		mOnClick = pOnClick;
	}

	public boolean isEnabled() {
		return mIsEnabled;
	}

	public void setEnabled(boolean pIsEnabled) {
		mIsEnabled = pIsEnabled;
	}

	public void setTextureRegion(TextureRegion pTextureRegion) {
		// Only the texture position changes; unlike SpriteButton, the size of the sprite and of
		// its region stays as it was.
		super.mTextureRegion.setTexturePosition(
				pTextureRegion.getTexturePositionX(),
				pTextureRegion.getTexturePositionY());
	}
}
