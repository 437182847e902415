// Stand-in for AndEngine's BaseSingleValueInitializer: hands each particle a random value in its range.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.util.MathUtils;

public abstract class BaseSingleValueInitializer implements IParticleInitializer {
	protected final float mMinValue;
	protected final float mMaxValue;

	public BaseSingleValueInitializer(final float pMinValue, final float pMaxValue) {
		mMinValue = pMinValue;
		mMaxValue = pMaxValue;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		onInitializeParticle(pParticle, MathUtils.random(mMinValue, mMaxValue));
	}

	protected abstract void onInitializeParticle(Particle pParticle, float pValue);
}
