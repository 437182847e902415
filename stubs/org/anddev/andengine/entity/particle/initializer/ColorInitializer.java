// Stand-in for AndEngine's ColorInitializer: sets a random colour, one range per channel.
package org.anddev.andengine.entity.particle.initializer;

import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.util.MathUtils;

public class ColorInitializer implements IParticleInitializer {
	private final float[] mRanges;

	public ColorInitializer(final float pMinRed, final float pMaxRed, final float pMinGreen, final float pMaxGreen, final float pMinBlue, final float pMaxBlue) {
		mRanges = new float[] { pMinRed, pMaxRed, pMinGreen, pMaxGreen, pMinBlue, pMaxBlue };
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.setColor(MathUtils.random(mRanges[0], mRanges[1]), MathUtils.random(mRanges[2], mRanges[3]), MathUtils.random(mRanges[4], mRanges[5]));
	}
}
