// Stand-in for AndEngine's RectangleParticleEmitter: particles start at a random point of the area around the centre.
package org.anddev.andengine.entity.particle.emitter;

import org.anddev.andengine.util.MathUtils;

public class RectangleParticleEmitter extends BaseParticleEmitter {
	private final float mWidth;
	private final float mHeight;

	public RectangleParticleEmitter(final float pCenterX, final float pCenterY, final float pWidth, final float pHeight) {
		super(pCenterX, pCenterY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public void getPositionOffset(final float[] pOffset) {
		pOffset[0] = mCenterX + MathUtils.random(-mWidth / 2, mWidth / 2);
		pOffset[1] = mCenterY + MathUtils.random(-mHeight / 2, mHeight / 2);
	}
}
