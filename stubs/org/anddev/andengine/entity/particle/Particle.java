// Stand-in for AndEngine's Particle: a sprite with a physics handler and an age.
package org.anddev.andengine.entity.particle;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Particle extends Sprite {
	private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
	private float mLifeTime = 0;
	private boolean mDead = false;

	public Particle(final float pX, final float pY, final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		registerUpdateHandler(mPhysicsHandler);
	}

	public PhysicsHandler getPhysicsHandler() {
		return mPhysicsHandler;
	}

	public float getLifeTime() {
		return mLifeTime;
	}

	public boolean isDead() {
		return mDead;
	}

	public void setDead(final boolean pDead) {
		mDead = pDead;
	}

	/**
	 * Skips super, unlike AndEngine, which calls it while not dead.
	 */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		mLifeTime += pSecondsElapsed;
	}
}
