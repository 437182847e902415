/*
 * Camera that keeps its own visible scene rectangle as min/max X and Y and derives width, height
 * and center from it. Each onUpdate updates the HUD and recentres on a chase entity. If a
 * rectangle shape was given, it then copies that rectangle's position and scaled size into the
 * bounds and stretches an optional background shape over them. The bounds feed the orthographic
 * projections and the touch conversions. Those conversions map surface points to scene points, and
 * scene points to camera-scene points, through rotation and offset steps that run in mirrored
 * order. All instances share one static scratch array for rotating touch points.
 */
package com.talvovex.extendedcomponents;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.collision.RectangularShapeCollisionChecker;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.util.MathUtils;

public class ExtendedCamera extends Camera {

	/**
	 * Scratch pair reused by every touch conversion; each use writes both entries, rotates them
	 * and reads them back before returning, so no value carries over between calls.
	 */
	protected static final float[] VERTICES_TOUCH_TMP = new float[2];

	// ===========================================================
	// Fields
	// ===========================================================

	private float mNearZ = -1;
	/**
	 * Near (default -1) and far (default 1) depth limits, passed to every glOrthof call below.
	 */
	private float mFarZ = 1;

	protected int mSurfaceX;

	protected int mSurfaceY;

	protected int mSurfaceWidth;

	protected int mSurfaceHeight;

	/**
	 * Scene rotation in degrees, applied to the scene and background projections and undone for
	 * touch input; zero skips all rotation work.
	 */
	protected float mRotation = 0;

	/**
	 * Separate rotation for the camera-scene projection and touch steps, turned about the center
	 * of a width-by-height box placed at the origin.
	 */
	protected float mCameraSceneRotation = 0;

	/* The HUD attached to this camera. */
	private HUD mHUD;

	/**
	 * When set, updateChaseEntity recentres the bounds on this entity's scene center on every
	 * update.
	 */
	private IEntity mChaseEntity;

	/**
	 * Stretched over the bounds on each update; its scaling reads mRectangle's scaled size, so a
	 * camera rectangle must be set as well.
	 */
	private Shape mBackgroundEntity;

	/**
	 * When set, its position and scaled size replace the bounds on every update, overriding
	 * setCenter and chase movement.
	 */
	private Rectangle mRectangle;

	/**
	 * Visible scene bounds; every getter, projection and touch conversion here reads these, so
	 * width is max minus min.
	 */
	private float mMinX;

	private float mMaxX;

	private float mMinY;

	private float mMaxY;

	// ===========================================================
	// Constructors
	// ===========================================================

	public ExtendedCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);

		// Bounds start as the given rectangle, e.g. (0, 0, 800, 480) gives x from 0 to 800 and y
		// from 0 to 480.
		mMinX = pX;
		mMaxX = pX + pWidth;
		mMinY = pY;
		mMaxY = pY + pHeight;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public float getMinX() {
		return mMinX;
	}

	@Override
	public float getMaxX() {
		return mMaxX;
	}

	@Override
	public float getMinY() {
		return mMinY;
	}

	@Override
	public float getMaxY() {
		return mMaxY;
	}

	@Override
	public float getNearZClippingPlane() {
		return this.mNearZ;
	}

	@Override
	public float getFarZClippingPlane() {
		return this.mFarZ;
	}

	@Override
	public void setNearZClippingPlane(final float pNearZClippingPlane) {
		this.mNearZ = pNearZClippingPlane;
	}

	@Override
	public void setFarZClippingPlane(final float pFarZClippingPlane) {
		this.mFarZ = pFarZClippingPlane;
	}

	@Override
	public void setZClippingPlanes(final float pNearZClippingPlane, final float pFarZClippingPlane) {
		this.mNearZ = pNearZClippingPlane;
		this.mFarZ = pFarZClippingPlane;
	}

	@Override
	public float getWidth() {
		// Derived from the bounds, so moving the camera keeps its size; only a camera rectangle
		// changes it.
		return this.mMaxX - this.mMinX;
	}

	@Override
	public float getHeight() {
		return this.mMaxY - this.mMinY;
	}

	@Override
	public float getWidthRaw() {
		return this.mMaxX - this.mMinX;
	}

	@Override
	public float getHeightRaw() {
		return this.mMaxY - this.mMinY;
	}

	@Override
	public float getCenterX() {
		// Midpoint of the bounds, e.g. min 100 and max 900 give 500.
		return this.mMinX + (this.mMaxX - this.mMinX) * 0.5f;
	}

	@Override
	public float getCenterY() {
		return this.mMinY + (this.mMaxY - this.mMinY) * 0.5f;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		// Shifts all four bounds by the same delta so the size stays fixed: with x from 0 to 800
		// (center 400), setCenter(500, y) gives dX 100 and x from 100 to 900.
		final float dX = pCenterX - this.getCenterX();
		final float dY = pCenterY - this.getCenterY();

		this.mMinX += dX;
		this.mMaxX += dX;
		this.mMinY += dY;
		this.mMaxY += dY;
	}

	@Override
	public void offsetCenter(final float pX, final float pY) {
		this.setCenter(this.getCenterX() + pX, this.getCenterY() + pY);
	}

	@Override
	public HUD getHUD() {
		return this.mHUD;
	}

	@Override
	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
		// Points the HUD back at this camera; pHUD must not be null since it is dereferenced here.
		pHUD.setCamera(this);
	}

	@Override
	public boolean hasHUD() {
		return this.mHUD != null;
	}

	@Override
	public void setChaseEntity(final IEntity pChaseEntity) {
		mChaseEntity = pChaseEntity;
	}

	/**
	 * @return the rotation in degrees.
	 */
	@Override
	public float getRotation() {
		return this.mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	@Override
	public float getCameraSceneRotation() {
		return this.mCameraSceneRotation;
	}

	@Override
	public void setCameraSceneRotation(final float pCameraSceneRotation) {
		this.mCameraSceneRotation = pCameraSceneRotation;
	}

	@Override
	public int getSurfaceX() {
		return this.mSurfaceX;
	}

	@Override
	public int getSurfaceY() {
		return this.mSurfaceY;
	}

	@Override
	public int getSurfaceWidth() {
		return this.mSurfaceWidth;
	}

	@Override
	public int getSurfaceHeight() {
		return this.mSurfaceHeight;
	}

	@Override
	public void setSurfaceSize(final int pSurfaceX, final int pSurfaceY,
			final int pSurfaceWidth, final int pSurfaceHeight) {

		this.mSurfaceX = pSurfaceX;
		this.mSurfaceY = pSurfaceY;
		this.mSurfaceWidth = pSurfaceWidth;
		this.mSurfaceHeight = pSurfaceHeight;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean isRotated() {
		// Only the scene rotation counts; mCameraSceneRotation alone does not make this report
		// true.
		return this.mRotation != 0;
	}

	public void setCameraBackground(Shape pShape) {
		mBackgroundEntity = pShape;
		// Scale center at the top-left, so the scaling in onUpdate grows the shape right and down
		// from the position it is given.
		mBackgroundEntity.setScaleCenter(0, 0);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// The HUD updates only while it is visible, and before the camera moves.
		if (this.mHUD != null && this.mHUD.isVisible()) {
			this.mHUD.onUpdate(pSecondsElapsed);
		}
		// Chase recentring runs before the rectangle copy, so when a rectangle is set, its bounds
		// win.
		this.updateChaseEntity();
		if (mRectangle != null) {
			// The scale center was set to (0, 0) in setCameraRectangle, so x and y stay the
			// top-left corner and the scaled size gives the far edges.
			mMinX = mRectangle.getX();
			mMaxX = mRectangle.getX() + mRectangle.getWidthScaled();
			mMinY = mRectangle.getY();
			mMaxY = mRectangle.getY() + mRectangle.getHeightScaled();
		}
		if (mBackgroundEntity != null) {
			// Pins the background to the bounds' top-left and scales it to the rectangle's scaled
			// size, e.g. a 1600-wide rectangle over an 800-wide background gives scale 2.
			mBackgroundEntity.setPosition(mMinX, mMinY);
			mBackgroundEntity.setScale(mRectangle.getWidthScaled()/ mBackgroundEntity.getWidth(), mRectangle.getHeightScaled()
					/ mBackgroundEntity.getHeight());
		}
	}

	@Override
	public void reset() {
		// Nothing to reset.
	}

	public void setCameraRectangle(Rectangle pRectangle) {
		mRectangle = pRectangle;
		// Same top-left scale center as the background, which the bounds copy in onUpdate relies
		// on.
		mRectangle.setScaleCenter(0, 0);
	}
	
	@Override
	public void onDrawHUD(final GL10 pGL) {
		// Unlike onUpdate, visibility is not checked here; only a missing HUD skips drawing.
		if (this.mHUD != null) {
			this.mHUD.onDraw(pGL, this);
		}
	}

	@Override
	public void updateChaseEntity() {
		if (mChaseEntity != null) {
			// The entity's scene center becomes the camera center, keeping the current width and
			// height.
			final float[] centerCoordinates = mChaseEntity.getSceneCenterCoordinates();
			this.setCenter(centerCoordinates[0], centerCoordinates[1]);
		}
	}

	@Override
	public boolean isLineVisible(final Line pLine) {
		return RectangularShapeCollisionChecker.isVisible(this, pLine);
	}

	@Override
	public boolean isRectangularShapeVisible(final RectangularShape pRectangularShape) {
		return RectangularShapeCollisionChecker.isVisible(this, pRectangularShape);
	}

	@Override
	public void onApplySceneMatrix(final GL10 pGL) {
		GLHelper.setProjectionIdentityMatrix(pGL);

		// Maps the bounds to the view with maxY as bottom and minY as top, so y grows downward in
		// the scene.
		pGL.glOrthof(this.getMinX(), this.getMaxX(), this.getMaxY(), this.getMinY(), this.mNearZ, this.mFarZ);

		final float rotation = this.mRotation;
		if (rotation != 0) {
			// Rotates around the bounds' center, so the view spins in place rather than around the
			// scene origin.
			this.applyRotation(pGL, this.getCenterX(), this.getCenterY(), rotation);
		}
	}

	@Override
	public void onApplySceneBackgroundMatrix(final GL10 pGL) {
		GLHelper.setProjectionIdentityMatrix(pGL);

		final float width = this.getWidthRaw();
		final float height = this.getHeightRaw();
		// A fixed box from the origin with the camera's size, so the background ignores the camera
		// position and only follows its rotation.
		pGL.glOrthof(0, width, height, 0, this.mNearZ, this.mFarZ);

		final float rotation = this.mRotation;
		if (rotation != 0) {
			this.applyRotation(pGL, width * 0.5f, height * 0.5f, rotation);
		}
	}

	@Override
	public void onApplyCameraSceneMatrix(final GL10 pGL) {
		GLHelper.setProjectionIdentityMatrix(pGL);

		final float width = this.getWidthRaw();
		final float height = this.getHeightRaw();

		pGL.glOrthof(0, width, height, 0, this.mNearZ, this.mFarZ);

		// Uses mCameraSceneRotation, not mRotation, so the camera scene turns independently of the
		// scene.
		final float rotation = this.mCameraSceneRotation;
		if (rotation != 0) {
			this.applyRotation(pGL, width * 0.5f, height * 0.5f, rotation);
		}
	}

	private void applyRotation(final GL10 pGL, final float pRotationCenterX, final float pRotationCenterY, final float pAngle) {
		// Translate, rotate about z, translate back: points are moved so the center sits at the
		// origin, rotated, then moved back, which turns them about the given center; without the
		// translates they would turn about the origin.
		pGL.glTranslatef(pRotationCenterX, pRotationCenterY, 0);
		pGL.glRotatef(pAngle, 0, 0, 1);
		pGL.glTranslatef(-pRotationCenterX, -pRotationCenterY, 0);
	}

	@Override
	public void convertSceneToCameraSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		// Undo the scene rotation (about the scene-space center), subtract the min corner, then
		// apply the camera-scene rotation; e.g. with no rotation and min (100, 50), point (300,
		// 200) becomes (200, 150).
		this.unapplySceneRotation(pSceneTouchEvent);
		this.applySceneToCameraSceneOffset(pSceneTouchEvent);
		this.applyCameraSceneRotation(pSceneTouchEvent);
	}

	@Override
	public void convertCameraSceneToSceneTouchEvent(final TouchEvent pCameraSceneTouchEvent) {
		// The same steps inverted and in reverse order, so converting there and back returns the
		// same point.
		this.unapplyCameraSceneRotation(pCameraSceneTouchEvent);
		this.unapplySceneToCameraSceneOffset(pCameraSceneTouchEvent);
		this.applySceneRotation(pCameraSceneTouchEvent);
	}

	@Override
	protected void applySceneToCameraSceneOffset(final TouchEvent pSceneTouchEvent) {
		pSceneTouchEvent.offset(-this.mMinX, -this.mMinY);
	}

	@Override
	protected void unapplySceneToCameraSceneOffset(final TouchEvent pCameraSceneTouchEvent) {
		pCameraSceneTouchEvent.offset(this.mMinX, this.mMinY);
	}

	private void applySceneRotation(final TouchEvent pCameraSceneTouchEvent) {
		final float rotation = this.mRotation; // Rotate forwards, undoing unapplySceneRotation
		if (rotation != 0) {
			VERTICES_TOUCH_TMP[0] = pCameraSceneTouchEvent.getX();
			VERTICES_TOUCH_TMP[1] = pCameraSceneTouchEvent.getY();

			// Rotates about the scene-space center of the bounds, which is why it runs after the
			// min-corner offset has been added back.
			MathUtils.rotateAroundCenter(VERTICES_TOUCH_TMP, rotation, this.getCenterX(), this.getCenterY());

			pCameraSceneTouchEvent.set(VERTICES_TOUCH_TMP[0], VERTICES_TOUCH_TMP[1]);
		}
	}

	private void unapplySceneRotation(final TouchEvent pSceneTouchEvent) {
		final float rotation = this.mRotation; // Rotate backwards
		if (rotation != 0) {
			VERTICES_TOUCH_TMP[0] = pSceneTouchEvent.getX();
			VERTICES_TOUCH_TMP[1] = pSceneTouchEvent.getY();

			// Also about the scene-space center, so it must run before the offset is subtracted.
			MathUtils.revertRotateAroundCenter(VERTICES_TOUCH_TMP, rotation, this.getCenterX(), this.getCenterY());

			pSceneTouchEvent.set(VERTICES_TOUCH_TMP[0], VERTICES_TOUCH_TMP[1]);
		}
	}

	private void applyCameraSceneRotation(final TouchEvent pSceneTouchEvent) {
		final float rotation = -this.mCameraSceneRotation; // Rotate
		// backwards
		if (rotation != 0) {
			VERTICES_TOUCH_TMP[0] = pSceneTouchEvent.getX();
			VERTICES_TOUCH_TMP[1] = pSceneTouchEvent.getY();

			// Center is half the size measured from the origin, because by now the point is
			// relative to the min corner.
			MathUtils.rotateAroundCenter(VERTICES_TOUCH_TMP, rotation, (this.mMaxX - this.mMinX) * 0.5f, (this.mMaxY - this.mMinY) * 0.5f);

			pSceneTouchEvent.set(VERTICES_TOUCH_TMP[0], VERTICES_TOUCH_TMP[1]);

		}
	}

	private void unapplyCameraSceneRotation(final TouchEvent pCameraSceneTouchEvent) {
		final float rotation = -this.mCameraSceneRotation; // Rotate
		// backwards
		if (rotation != 0) {
			VERTICES_TOUCH_TMP[0] = pCameraSceneTouchEvent.getX();
			VERTICES_TOUCH_TMP[1] = pCameraSceneTouchEvent.getY();

			// Same negated angle and box center as applyCameraSceneRotation, so the two cancel.
			MathUtils.revertRotateAroundCenter(VERTICES_TOUCH_TMP, rotation, (this.mMaxX - this.mMinX) * 0.5f, (this.mMaxY - this.mMinY) * 0.5f);

			pCameraSceneTouchEvent.set(VERTICES_TOUCH_TMP[0], VERTICES_TOUCH_TMP[1]);
		}
	}

	@Override
	public void convertSurfaceToSceneTouchEvent(final TouchEvent pSurfaceTouchEvent, final int pSurfaceWidth, final int pSurfaceHeight) {
		final float rotation = this.mRotation;

		/* Performance shortcuts. */
		final float relativeX;
		final float relativeY;
		// Each branch yields the touch as a fraction of the surface size, 0 at the left or top
		// edge and 1 at the right or bottom.
		if (rotation == 0) {
			relativeX = pSurfaceTouchEvent.getX() / pSurfaceWidth;
			relativeY = pSurfaceTouchEvent.getY() / pSurfaceHeight;
		} else if (rotation == 180.0f) {
			// A half turn just mirrors both fractions, e.g. x 200 on an 800-wide surface gives
			// 0.75 instead of 0.25, with no trigonometry.
			relativeX = 1.0f - pSurfaceTouchEvent.getX() / pSurfaceWidth;
			relativeY = 1.0f - pSurfaceTouchEvent.getY() / pSurfaceHeight;
		} else {
			VERTICES_TOUCH_TMP[0] = pSurfaceTouchEvent.getX();
			VERTICES_TOUCH_TMP[1] = pSurfaceTouchEvent.getY();

			// Other angles rotate the raw point about the surface center; the halves use integer
			// division, so odd sizes round down.
			MathUtils.rotateAroundCenter(VERTICES_TOUCH_TMP, rotation, pSurfaceWidth / 2, pSurfaceHeight / 2);

			relativeX = VERTICES_TOUCH_TMP[0] / pSurfaceWidth;
			relativeY = VERTICES_TOUCH_TMP[1] / pSurfaceHeight;
		}

		this.convertAxisAlignedSurfaceToSceneTouchEvent(pSurfaceTouchEvent, relativeX, relativeY);
	}

	private void convertAxisAlignedSurfaceToSceneTouchEvent(final TouchEvent pSurfaceTouchEvent, final float pRelativeX, final float pRelativeY) {
		final float minX = this.getMinX();
		final float maxX = this.getMaxX();
		final float minY = this.getMinY();
		final float maxY = this.getMaxY();

		// Linear map of the fraction onto the bounds: fraction 0.5 with x from 100 to 900 gives
		// 500.
		final float x = minX + (maxX - minX) * pRelativeX;
		final float y = minY + (maxY - minY) * pRelativeY;

		pSurfaceTouchEvent.set(x, y);
	}
}
