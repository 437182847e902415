// Stand-in for AndEngine's Entity: transform, colour, children, update handlers and entity modifiers; nothing is drawn.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.MathUtils;

public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mRotation = 0;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	private float mRotationCenterX = Float.NaN;
	private float mRotationCenterY = Float.NaN;
	private float mScaleCenterX = Float.NaN;
	private float mScaleCenterY = Float.NaN;
	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	protected float mAlpha = 1;
	protected boolean mVisible = true;

	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public void setPosition(final IEntity pOtherEntity) {
		setPosition(pOtherEntity.getX(), pOtherEntity.getY());
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(final float pX, final float pY) {
		mRotationCenterX = pX;
		mRotationCenterY = pY;
	}

	public float getRotationCenterX() {
		return Float.isNaN(mRotationCenterX) ? getDefaultCenterX() : mRotationCenterX;
	}

	public float getRotationCenterY() {
		return Float.isNaN(mRotationCenterY) ? getDefaultCenterY() : mRotationCenterY;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setScale(final float pScale) {
		setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setScaleCenter(final float pX, final float pY) {
		mScaleCenterX = pX;
		mScaleCenterY = pY;
	}

	public float getScaleCenterX() {
		return Float.isNaN(mScaleCenterX) ? getDefaultCenterX() : mScaleCenterX;
	}

	public float getScaleCenterY() {
		return Float.isNaN(mScaleCenterY) ? getDefaultCenterY() : mScaleCenterY;
	}

	/** Where rotation and scale turn about when no centre was set: the origin for a plain entity. */
	protected float getDefaultCenterX() {
		return 0;
	}

	protected float getDefaultCenterY() {
		return 0;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	// Children

	public Entity getParent() {
		return mParent;
	}

	public void attachChild(final Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		if (mChildren.remove(pEntity)) {
			pEntity.mParent = null;
			return true;
		}
		return false;
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void detachChildren() {
		for (final Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChild(final int pIndex) {
		return mChildren.get(pIndex);
	}

	// Update handlers and modifiers

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	/** Handlers, then modifiers (finished ones are dropped), then this entity's own work, then the children. */
	public void onUpdate(final float pSecondsElapsed) {
		// Update handlers run before entity modifiers in this stub; AndEngine's Entity runs its
		// modifiers first, then its handlers, then its children.
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		// Here onManagedUpdate is an empty hook called after handlers and modifiers, so an
		// override that skips super still has them run; in AndEngine that method itself runs
		// modifiers, handlers and children, and an override must call super for them.
		onManagedUpdate(pSecondsElapsed);
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
	}

	public void onDraw(final GL10 pGL, final Camera pCamera) {
		// Nothing is drawn by the stand-in.
	}

	// Coordinates

	/** Local to parent: scale about the scale centre, turn about the rotation centre, then move by x, y. */
	private void applyTransform(final float[] pPoint) {
		final float scaleCenterX = getScaleCenterX();
		final float scaleCenterY = getScaleCenterY();
		pPoint[0] = scaleCenterX + (pPoint[0] - scaleCenterX) * mScaleX;
		pPoint[1] = scaleCenterY + (pPoint[1] - scaleCenterY) * mScaleY;
		if (mRotation != 0) {
			MathUtils.rotateAroundCenter(pPoint, mRotation, getRotationCenterX(), getRotationCenterY());
		}
		pPoint[0] += mX;
		pPoint[1] += mY;
	}

	private void revertTransform(final float[] pPoint) {
		pPoint[0] -= mX;
		pPoint[1] -= mY;
		if (mRotation != 0) {
			MathUtils.revertRotateAroundCenter(pPoint, mRotation, getRotationCenterX(), getRotationCenterY());
		}
		final float scaleCenterX = getScaleCenterX();
		final float scaleCenterY = getScaleCenterY();
		pPoint[0] = scaleCenterX + (pPoint[0] - scaleCenterX) / mScaleX;
		pPoint[1] = scaleCenterY + (pPoint[1] - scaleCenterY) / mScaleY;
	}

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		// A fresh array is returned on each call, whereas AndEngine's Entity writes into one
		// shared temporary array that the next conversion overwrites.
		final float[] point = { pX, pY };
		for (Entity entity = this; entity != null; entity = entity.mParent) {
			entity.applyTransform(point);
		}
		return point;
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final ArrayList<Entity> chain = new ArrayList<Entity>();
		for (Entity entity = this; entity != null; entity = entity.mParent) {
			chain.add(0, entity);
		}
		final float[] point = { pX, pY };
		for (final Entity entity : chain) {
			entity.revertTransform(point);
		}
		return point;
	}

	public float[] getSceneCenterCoordinates() {
		return convertLocalToSceneCoordinates(getDefaultCenterX(), getDefaultCenterY());
	}
}
