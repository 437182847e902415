/*
 * Gives each particle the same speed along an angle in degrees that the base initializer picks
 * from the given minimum and maximum.
 */
package com.talvovex.extendedcomponents;

import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.particle.initializer.BaseSingleValueInitializer;

public class EqualVelocityInitializer extends BaseSingleValueInitializer {
	
	private float mVelocity;

	
	public EqualVelocityInitializer(float pVelocity, float pMinDegree, float pMaxDegree) {
		super(pMinDegree, pMaxDegree);
		mVelocity = pVelocity;
	}
	
	@Override
	protected void onInitializeParticle(Particle pParticle, float pAngle) {
		final float vX = mVelocity * (float) Math.cos(Math.toRadians(pAngle));
		// Y is negated because scene Y grows downward, so 90 degrees gives velocity (0, -v) and
		// the particle moves up.
		final float vY = -mVelocity * (float) Math.sin(Math.toRadians(pAngle));
		pParticle.getPhysicsHandler().setVelocity(vX, vY);
	}
}
