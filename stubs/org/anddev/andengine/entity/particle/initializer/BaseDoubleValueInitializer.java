// Stand-in for AndEngine's BaseDoubleValueInitializer: hands each particle two random values, one per range.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.util.MathUtils;

public abstract class BaseDoubleValueInitializer implements IParticleInitializer {
	protected final float mMinValueA;
	protected final float mMaxValueA;
	protected final float mMinValueB;
	protected final float mMaxValueB;

	public BaseDoubleValueInitializer(final float pMinValueA, final float pMaxValueA, final float pMinValueB, final float pMaxValueB) {
		mMinValueA = pMinValueA;
		mMaxValueA = pMaxValueA;
		mMinValueB = pMinValueB;
		mMaxValueB = pMaxValueB;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		onInitializeParticle(pParticle, MathUtils.random(mMinValueA, mMaxValueA), MathUtils.random(mMinValueB, mMaxValueB));
	}

	protected abstract void onInitializeParticle(Particle pParticle, float pValueA, float pValueB);
}
