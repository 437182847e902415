/*
 * Moves an entity along a spiral around a fixed center. The base class eases two values over the
 * duration: the angle in degrees from pFromAngle to pToAngle, and the radius from pFromRadius to
 * pToRadius. On each step the entity is placed at that angle and distance from the center, and its
 * rotation is set to the same angle. The static helpers turn two points into an angle and a
 * distance for building these parameters. deepCopy clones the modifier, with the same center,
 * through the copy constructor.
 */
package com.talvovex.extendedcomponents;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DoubleValueSpanEntityModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class SpiralMoveAndRotationModifier extends DoubleValueSpanEntityModifier {

	// ===========================================================
	// Fields
	// ===========================================================

	private float mCenterX;
	/**
	 * Fixed pivot of the spiral, in the same coordinates as the entity's position; it does not
	 * change while the modifier runs.
	 */
	private float mCenterY;

	// ===========================================================
	// Constructors
	// ===========================================================

	public SpiralMoveAndRotationModifier(final float pDuration, final float pX, final float pY, final float pFromAngle, final float pToAngle, final float pFromRadius, final float pToRadius) {
		// No listener and the default ease function.
		this(pDuration, pX, pY, pFromAngle, pToAngle, pFromRadius, pToRadius, null, IEaseFunction.DEFAULT);
	}

	public SpiralMoveAndRotationModifier(final float pDuration, final float pX, final float pY, final float pFromAngle, final float pToAngle, final float pFromRadius, final float pToRadius, final IEaseFunction pEaseFunction) {
		this(pDuration, pX, pY, pFromAngle, pToAngle, pFromRadius, pToRadius, null, pEaseFunction);
	}

	public SpiralMoveAndRotationModifier(final float pDuration, final float pX, final float pY, final float pFromAngle, final float pToAngle, final float pFromRadius, final float pToRadius, final IEntityModifier.IEntityModifierListener pEntityModifierListener) {
		// Angle is the first eased value and radius the second, matching the order onSetValues
		// receives them in.
		super(pDuration, pFromAngle, pToAngle, pFromRadius, pToRadius, pEntityModifierListener, IEaseFunction.DEFAULT);

		this.mCenterX = pX;
		this.mCenterY = pY;
	}

	public SpiralMoveAndRotationModifier(final float pDuration, final float pX, final float pY, final float pFromAngle, final float pToAngle, final float pFromRadius, final float pToRadius, final IEntityModifier.IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromAngle, pToAngle, pFromRadius, pToRadius, pEntityModifierListener, pEaseFunction);

		this.mCenterX = pX;
		this.mCenterY = pY;
	}

	protected SpiralMoveAndRotationModifier(final SpiralMoveAndRotationModifier pSpiralMoveAndRotationModifier) {
		super(pSpiralMoveAndRotationModifier);

		// Copies the pivot, the only state this class adds; the spans come from the base copy
		// constructor.
		this.mCenterX = pSpiralMoveAndRotationModifier.mCenterX;
		this.mCenterY = pSpiralMoveAndRotationModifier.mCenterY;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public SpiralMoveAndRotationModifier deepCopy() {
		return new SpiralMoveAndRotationModifier(this);
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onSetInitialValues(final IEntity pEntity, final float pAngle, final float pR) {
		pEntity.setPosition(this.getCurrentX(pAngle, pR), this.getCurrentY(pAngle, pR));
		// The entity's rotation tracks the orbit angle, so it turns as it circles.
		pEntity.setRotation(pAngle);
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentageDone, final float pAngle, final float pR) {
		pEntity.setPosition(this.getCurrentX(pAngle, pR), this.getCurrentY(pAngle, pR));
		pEntity.setRotation(pAngle);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private float getCurrentX(final float pAngle, final float pRadius) {
		// Polar to x: center (100, 100) with radius 50 gives x 150 at angle 0 and about 100 at
		// angle 90.
		return (float) (this.mCenterX + pRadius * Math.cos(Math.toRadians(pAngle)));
	}

	private float getCurrentY(final float pAngle, final float pRadius) {
		// Same angle and radius for y: angle 90 gives 150, angle 0 gives 100.
		return (float) (this.mCenterY + pRadius * Math.sin(Math.toRadians(pAngle)));
	}

	public static float getRotation(final float pFromX, final float pFromY, final float pToX, final float pToY) {
		// Angle of the slope only, from -90 to 90: starting at (0, 0), both (10, 10) and (-10,
		// -10) give 45. Equal x values divide by zero in float, giving ±90, or NaN if the y values
		// are equal too.
		return (float) Math.toDegrees(Math.atan((pToY - pFromY) / (pToX - pFromX)));
	}

	public static float getRadius(final float pFromX, final float pFromY, final float pToX, final float pToY) {
		// Straight-line distance, e.g. (0, 0) to (3, 4) gives 5.
		return (float) Math.sqrt(Math.pow((pToX - pFromX), 2) + Math.pow((pToY - pFromY), 2));
	}
}
