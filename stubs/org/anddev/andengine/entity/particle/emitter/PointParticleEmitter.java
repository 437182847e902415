// Stand-in for AndEngine's PointParticleEmitter: every particle starts at the centre.
package org.anddev.andengine.entity.particle.emitter;

public class PointParticleEmitter extends BaseParticleEmitter {
	public PointParticleEmitter(final float pCenterX, final float pCenterY) {
		super(pCenterX, pCenterY);
	}

	@Override
	public void getPositionOffset(final float[] pOffset) {
		pOffset[0] = mCenterX;
		pOffset[1] = mCenterY;
	}
}
