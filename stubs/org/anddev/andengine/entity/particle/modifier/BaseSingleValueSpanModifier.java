// Stand-in for AndEngine's BaseSingleValueSpanModifier: moves one value between two times of a particle's life.
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.Particle;

public abstract class BaseSingleValueSpanModifier implements IParticleModifier {
	private final float mFromValue;
	private final float mToValue;
	private final float mFromTime;
	private final float mToTime;

	public BaseSingleValueSpanModifier(final float pFromValue, final float pToValue, final float pFromTime, final float pToTime) {
		mFromValue = pFromValue;
		mToValue = pToValue;
		mFromTime = pFromTime;
		mToTime = pToTime;
	}

	@Override
	public void onUpdateParticle(final Particle pParticle) {
		final float age = pParticle.getLifeTime();
		// AndEngine sets values only strictly inside the span; this stub keeps setting the end
		// value afterwards.
		if (age >= mFromTime) {
			final float percentage = age >= mToTime ? 1 : (age - mFromTime) / (mToTime - mFromTime);
			onSetValue(pParticle, mFromValue + (mToValue - mFromValue) * percentage);
		}
	}

	protected abstract void onSetValue(Particle pParticle, float pValue);
}
