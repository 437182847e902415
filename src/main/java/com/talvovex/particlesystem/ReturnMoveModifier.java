/*
 * A particle initializer that gives each particle a random velocity from the given x and y ranges.
 * It also sets a constant opposite acceleration so the particle's displacement returns to zero
 * after mTime seconds.
 */
package com.talvovex.particlesystem;

import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.particle.initializer.BaseDoubleValueInitializer;

public class ReturnMoveModifier  extends BaseDoubleValueInitializer {
	// ===========================================================
	// Fields
	// ===========================================================

	private float mTime;
	// ===========================================================
	// Constructors
	// ===========================================================

	public ReturnMoveModifier(final float pFromVelocityX, final float pToVelocityX,
			final float pFromVelocityY, final float pToVelocityY, final float pTime) {
		super(pFromVelocityX, pToVelocityX, pFromVelocityY, pToVelocityY);
		mTime = pTime;
	}


	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	// Decelerates the particle so that it returns to its start point after mTime
	@Override
	protected void onInitializeParticle(final Particle pParticle, final float pVelocityX, final float pVelocityY) {
		pParticle.getPhysicsHandler().setVelocity(pVelocityX ,pVelocityY);
		// Position is v·t − v·t²/mTime. Example: with v 100 and mTime 2 the acceleration is −100;
		// at t 1 the offset is 50, and at t 2 it is 0 with velocity −100. A zero mTime gives
		// infinite or NaN acceleration.
		pParticle.getPhysicsHandler().setAcceleration(-2 * pVelocityX / mTime, -2 * pVelocityY / mTime);
	}
}
