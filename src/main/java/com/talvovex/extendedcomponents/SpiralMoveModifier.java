/*
 * Moves an entity along a spiral. The span modifier eases two values together over the duration:
 * an angle in degrees and a radius. Each update then places the entity at the centre plus the
 * radius along that angle. The first update and every later one use the same polar-to-position
 * formula, so the entity jumps to the start of the path when the modifier begins. The centre is
 * fixed at construction and carried over by deepCopy.
 */
package com.talvovex.extendedcomponents;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DoubleValueSpanEntityModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class SpiralMoveModifier extends
		DoubleValueSpanEntityModifier {

	private float mCenterX;
	private float mCenterY;

	public SpiralMoveModifier(final float pDuration, final float pX,
			final float pY, final float pFromAngle, final float pToAngle,
			final float pFromRadius, final float pToRadius) {
		// Passes a null listener and delegates to the full constructor; the angle span comes first
		// and the radius span second, matching the order onSetValues receives them in.
		this(pDuration, pX, pY, pFromAngle, pToAngle, pFromRadius, pToRadius,
				null, IEaseFunction.DEFAULT);
	}

	public SpiralMoveModifier(final float pDuration, final float pX,
			final float pY, final float pFromAngle, final float pToAngle,
			final float pFromRadius, final float pToRadius,
			final IEaseFunction pEaseFunction) {
		this(pDuration, pX, pY, pFromAngle, pToAngle, pFromRadius, pToRadius,
				null, pEaseFunction);
	}

	public SpiralMoveModifier(final float pDuration, final float pX,
			final float pY, final float pFromAngle, final float pToAngle,
			final float pFromRadius, final float pToRadius,
			final IEntityModifier.IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pFromAngle, pToAngle, pFromRadius, pToRadius,
				pEntityModifierListener, IEaseFunction.DEFAULT);
		this.mCenterX = pX;
		this.mCenterY = pY;
	}

	public SpiralMoveModifier(final float pDuration, final float pX,
			final float pY, final float pFromAngle, final float pToAngle,
			final float pFromRadius, final float pToRadius,
			final IEntityModifier.IEntityModifierListener pEntityModifierListener,
			final IEaseFunction pEaseFunction) {
		super(pDuration, pFromAngle, pToAngle, pFromRadius, pToRadius,
				pEntityModifierListener, pEaseFunction);
		this.mCenterX = pX;
		this.mCenterY = pY;
	}

	protected SpiralMoveModifier(
			final SpiralMoveModifier pSpiralMoveModifier) {
		super(pSpiralMoveModifier);
		// The duration and both spans are copied by the superclass, so only the centre needs
		// copying here.
		this.mCenterX = pSpiralMoveModifier.mCenterX;
		this.mCenterY = pSpiralMoveModifier.mCenterY;
	}

	@Override
	public SpiralMoveModifier deepCopy() {
		return new SpiralMoveModifier(this);
	}

	public float getCenterX() {
		return mCenterX;
	}
	
	public float getCenterY() {
		return mCenterY;
	}

	@Override
	protected void onSetInitialValues(IEntity pEntity, float pAngle, float pR) {
		pEntity.setPosition(getCurrentX(pAngle, pR), getCurrentY(pAngle, pR));
	}

	@Override
	protected void onSetValues(IEntity pEntity, float pPercentageDone,
			float pAngle, float pR) {
		pEntity.setPosition(getCurrentX(pAngle, pR), getCurrentY(pAngle, pR));
	}

	private float getCurrentX(float pAngle, float pRadius) {
		// Example: centre (100, 100), angle 90 and radius 50 give cos 0 and sin 1, so x stays 100
		// and y becomes 150.
		return (float) (mCenterX + pRadius * Math.cos(Math.toRadians(pAngle)));
	}

	private float getCurrentY(float pAngle, float pRadius) {
		return (float) (mCenterY + pRadius * Math.sin(Math.toRadians(pAngle)));
	}
}
