// Stand-in for AndEngine's Camera: the visible scene bounds, surface mapping of touches, HUD and chase entity.
package org.anddev.andengine.engine.camera;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.collision.RectangularShapeCollisionChecker;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class Camera {
	private float mMinX;
	private float mMaxX;
	private float mMinY;
	private float mMaxY;
	private float mNearZ = -1;
	private float mFarZ = 1;
	private HUD mHUD;
	private IEntity mChaseEntity;
	private float mRotation = 0;
	private float mCameraSceneRotation = 0;
	private int mSurfaceX;
	private int mSurfaceY;
	private int mSurfaceWidth;
	private int mSurfaceHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mMinX = pX;
		mMaxX = pX + pWidth;
		mMinY = pY;
		mMaxY = pY + pHeight;
	}

	public float getMinX() {
		return mMinX;
	}

	public float getMaxX() {
		return mMaxX;
	}

	public float getMinY() {
		return mMinY;
	}

	public float getMaxY() {
		return mMaxY;
	}

	public float getNearZClippingPlane() {
		return mNearZ;
	}

	public float getFarZClippingPlane() {
		return mFarZ;
	}

	public void setNearZClippingPlane(final float pNearZClippingPlane) {
		mNearZ = pNearZClippingPlane;
	}

	public void setFarZClippingPlane(final float pFarZClippingPlane) {
		mFarZ = pFarZClippingPlane;
	}

	public void setZClippingPlanes(final float pNearZClippingPlane, final float pFarZClippingPlane) {
		mNearZ = pNearZClippingPlane;
		mFarZ = pFarZClippingPlane;
	}

	public float getWidth() {
		return mMaxX - mMinX;
	}

	public float getHeight() {
		return mMaxY - mMinY;
	}

	public float getWidthRaw() {
		return mMaxX - mMinX;
	}

	public float getHeightRaw() {
		return mMaxY - mMinY;
	}

	public float getCenterX() {
		return (mMinX + mMaxX) * 0.5f;
	}

	public float getCenterY() {
		return (mMinY + mMaxY) * 0.5f;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		final float dX = pCenterX - getCenterX();
		final float dY = pCenterY - getCenterY();
		mMinX += dX;
		mMaxX += dX;
		mMinY += dY;
		mMaxY += dY;
	}

	public void offsetCenter(final float pX, final float pY) {
		setCenter(getCenterX() + pX, getCenterY() + pY);
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(final HUD pHUD) {
		mHUD = pHUD;
		if (pHUD != null) {
			pHUD.setCamera(this);
		}
	}

	public boolean hasHUD() {
		return mHUD != null;
	}

	public void setChaseEntity(final IEntity pChaseEntity) {
		mChaseEntity = pChaseEntity;
	}

	public void updateChaseEntity() {
		if (mChaseEntity != null) {
			final float[] center = mChaseEntity.getSceneCenterCoordinates();
			setCenter(center[0], center[1]);
		}
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public boolean isRotated() {
		return mRotation != 0;
	}

	public float getCameraSceneRotation() {
		return mCameraSceneRotation;
	}

	public void setCameraSceneRotation(final float pCameraSceneRotation) {
		mCameraSceneRotation = pCameraSceneRotation;
	}

	public int getSurfaceX() {
		return mSurfaceX;
	}

	public int getSurfaceY() {
		return mSurfaceY;
	}

	public int getSurfaceWidth() {
		return mSurfaceWidth;
	}

	public int getSurfaceHeight() {
		return mSurfaceHeight;
	}

	public void setSurfaceSize(final int pSurfaceX, final int pSurfaceY, final int pSurfaceWidth, final int pSurfaceHeight) {
		mSurfaceX = pSurfaceX;
		mSurfaceY = pSurfaceY;
		mSurfaceWidth = pSurfaceWidth;
		mSurfaceHeight = pSurfaceHeight;
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
		updateChaseEntity();
	}

	public void reset() {
	}

	public boolean isLineVisible(final Line pLine) {
		return RectangularShapeCollisionChecker.isVisible(this, pLine);
	}

	public boolean isRectangularShapeVisible(final RectangularShape pRectangularShape) {
		return RectangularShapeCollisionChecker.isVisible(this, pRectangularShape);
	}

	/** Maps a surface point proportionally into the camera's bounds. */
	public void convertSurfaceToSceneTouchEvent(final TouchEvent pSurfaceTouchEvent, final int pSurfaceWidth, final int pSurfaceHeight) {
		// Camera rotation is ignored here, unlike AndEngine's Camera, which first turns the
		// surface point by the camera's rotation before mapping it into the bounds.
		pSurfaceTouchEvent.set(mMinX + (mMaxX - mMinX) * pSurfaceTouchEvent.getX() / pSurfaceWidth,
				mMinY + (mMaxY - mMinY) * pSurfaceTouchEvent.getY() / pSurfaceHeight);
	}

	public void convertSceneToCameraSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		// Only the offset is applied in this stub; AndEngine's Camera also undoes the scene
		// rotation and applies the camera-scene rotation around this step.
		applySceneToCameraSceneOffset(pSceneTouchEvent);
	}

	public void convertCameraSceneToSceneTouchEvent(final TouchEvent pCameraSceneTouchEvent) {
		unapplySceneToCameraSceneOffset(pCameraSceneTouchEvent);
	}

	protected void applySceneToCameraSceneOffset(final TouchEvent pSceneTouchEvent) {
		pSceneTouchEvent.offset(-mMinX, -mMinY);
	}

	protected void unapplySceneToCameraSceneOffset(final TouchEvent pCameraSceneTouchEvent) {
		pCameraSceneTouchEvent.offset(mMinX, mMinY);
	}

	// GL paths: only reached with a GL context, which the stand-in never has.

	public void onApplySceneMatrix(final GL10 pGL) {
		GLHelper.setProjectionIdentityMatrix(pGL);
		// Only the orthographic bounds are set here; AndEngine's Camera also applies its rotation
		// about the centre when that rotation is not zero.
		pGL.glOrthof(getMinX(), getMaxX(), getMaxY(), getMinY(), mNearZ, mFarZ);
	}

	public void onApplySceneBackgroundMatrix(final GL10 pGL) {
		GLHelper.setProjectionIdentityMatrix(pGL);
		pGL.glOrthof(0, getWidthRaw(), getHeightRaw(), 0, mNearZ, mFarZ);
	}

	public void onApplyCameraSceneMatrix(final GL10 pGL) {
		onApplySceneBackgroundMatrix(pGL);
	}

	public void onDrawHUD(final GL10 pGL) {
		if (mHUD != null) {
			mHUD.onDraw(pGL, this);
		}
	}
}
