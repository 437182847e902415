// Stand-in for AndEngine's AlphaInitializer: sets a random alpha.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;

public class AlphaInitializer extends BaseSingleValueInitializer {
	public AlphaInitializer(final float pMinAlpha, final float pMaxAlpha) {
		super(pMinAlpha, pMaxAlpha);
	}

	@Override
	protected void onInitializeParticle(final Particle pParticle, final float pAlpha) {
		pParticle.setAlpha(pAlpha);
	}
}
