/*
 * Sprite the player can drag while it is movable. A down touch records where on the piece it was
 * grabbed and plays a select effect. Move touches then follow the finger, keep that grab offset,
 * and report the new position to a listener. An up touch ends the drag with an unselect effect.
 * Every position set is clamped so the piece stays inside a Cons.CAM_WIDTH by Cons.CAM_HEIGHT
 * area.
 */
package com.talvovex.extendedcomponents;

import com.talvovex.common.Cons;
import com.talvovex.sceneandui.EffectFactory;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class PieceSprite extends Sprite {

	// ===========================================================
	// Fields
	// ===========================================================

	public int index;
	public int positionX;
	public int positionY;

	/**
	 * Touch point in the piece's local coordinates at touch down; it is subtracted on move so the
	 * piece does not jump to put its corner under the finger.
	 */
	private float mDeltaX;
	private float mDeltaY;
	private boolean mIsMovable = true;
	/**
	 * Move events drag the piece only after a down on it, so a finger sliding in from elsewhere
	 * does not pick it up.
	 */
	private boolean mIsTouchDownOnThisPiece = false;
	/**
	 * Called on every drag step without a null check, so a movable piece needs a listener.
	 */
	private IOnPieceMove mOnPieceMove;

	// ===========================================================
	// Constructors
	// ===========================================================

	public PieceSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, IOnPieceMove pOnPieceMove) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		mOnPieceMove = pOnPieceMove;
	}

	public PieceSprite(float pX, float pY, TextureRegion pTextureRegion, IOnPieceMove pOnPieceMove) {
		super(pX, pY, pTextureRegion);
		mOnPieceMove = pOnPieceMove;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (mIsMovable) {
			if (pSceneTouchEvent.isActionMove() && mIsTouchDownOnThisPiece) {
				// A grab at local (20, 30) with the finger at scene (220, 330) puts the piece at
				// (200, 300), before clamping.
				setPosition(pSceneTouchEvent.getX() - mDeltaX, pSceneTouchEvent.getY() - mDeltaY);
				// getX and getY are read after setPosition, so the listener gets the clamped
				// position.
				mOnPieceMove.onPieceMove(PieceSprite.this, getX(), getY());
				return true;
			} else if (pSceneTouchEvent.isActionDown()) {
				mDeltaX = pTouchAreaLocalX;
				mDeltaY = pTouchAreaLocalY;

				mIsTouchDownOnThisPiece = true;
				
				EffectFactory.createGamePieceSelectEffect(this, null);
				return true;
			} else if (pSceneTouchEvent.isActionUp()) {
				// Clears the drag flag on any up over the piece, even one with no down here before
				// it.
				mIsTouchDownOnThisPiece = false;
				
				EffectFactory.createGamePieceUnselectEffect(this, null);
				return true;
			}
		}
		// Non-movable pieces and other actions fall through to the default handling.
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
	
	@Override
	public void setPosition(float pX, float pY) {
		if (pX < 0) {
			pX = 0;
		}
		// The checks run in order, so the right and bottom limits win when both limits apply.
		if (pX + getWidth() > Cons.CAM_WIDTH) {
			pX = Cons.CAM_WIDTH - getWidth();
		}
		if (pY < 0) {
			pY = 0;
		}
		if (pY + getHeight() > Cons.CAM_HEIGHT) {
			pY = Cons.CAM_HEIGHT - getHeight();
		}
		super.setPosition(pX, pY);
	}

	public void setMovable(boolean pIsMovable) {
		mIsMovable = pIsMovable;
	}

	public boolean isMovable() {
		return mIsMovable;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public interface IOnPieceMove {
		public void onPieceMove(PieceSprite pPieceSprite, float pX, float pY);
	}
}
