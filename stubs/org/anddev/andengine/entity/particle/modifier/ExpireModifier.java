// Stand-in for AndEngine's ExpireModifier: removes a particle once it reaches its lifetime.
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.Particle;

public class ExpireModifier implements IParticleModifier {
	private final float mLifeTime;

	public ExpireModifier(final float pLifeTime) {
		mLifeTime = pLifeTime;
	}

	@Override
	public void onUpdateParticle(final Particle pParticle) {
		if (pParticle.getLifeTime() >= mLifeTime) {
			pParticle.setDead(true);
		}
	}
}
