// Stand-in for AndEngine's BaseParticleEmitter: a centre that hands out spawn points.
package org.anddev.andengine.entity.particle.emitter;

public abstract class BaseParticleEmitter {
	protected float mCenterX;
	protected float mCenterY;

	public BaseParticleEmitter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public void onUpdate(final float pSecondsElapsed) {
	}

	/** Writes the next spawn point into pOffset[0], pOffset[1]. */
	public abstract void getPositionOffset(float[] pOffset);
}
