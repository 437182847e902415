// Stand-in for AndEngine's ParticleSystem: spawns particles at its emitter, initializes and modifies them by age.
package org.anddev.andengine.entity.particle;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class ParticleSystem extends Entity {
	private final BaseParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private final TextureRegion mTextureRegion;
	private final ArrayList<IParticleInitializer> mParticleInitializers = new ArrayList<IParticleInitializer>();
	private final ArrayList<IParticleModifier> mParticleModifiers = new ArrayList<IParticleModifier>();
	private final ArrayList<Particle> mParticles = new ArrayList<Particle>();
	private final float[] mSpawnPosition = new float[2];
	private boolean mParticlesSpawnEnabled = true;
	private float mParticlesDueToSpawn = 0;
	private int mSourceBlendFunction;
	private int mDestinationBlendFunction;

	public ParticleSystem(final BaseParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final TextureRegion pTextureRegion) {
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		mSourceBlendFunction = pSourceBlendFunction;
		mDestinationBlendFunction = pDestinationBlendFunction;
	}

	public void addParticleInitializer(final IParticleInitializer pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier pParticleModifier) {
		mParticleModifiers.add(pParticleModifier);
	}

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}

	public ArrayList<Particle> getParticles() {
		return mParticles;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		mParticleEmitter.onUpdate(pSecondsElapsed);
		for (final Particle particle : new ArrayList<Particle>(mParticles)) {
			particle.onUpdate(pSecondsElapsed);
			modify(particle);
		}
		if (mParticlesSpawnEnabled) {
			mParticlesDueToSpawn += MathUtils.random(mRateMinimum, mRateMaximum) * pSecondsElapsed;
			final int count = Math.min((int) mParticlesDueToSpawn, mParticlesMaximum - mParticles.size());
			// AndEngine subtracts only the particles it actually spawned, so a backlog held back
			// by the maximum carries over to later updates; this stub drops the whole integer
			// part, losing that backlog.
			mParticlesDueToSpawn -= (int) mParticlesDueToSpawn;
			for (int i = 0; i < count; i++) {
				spawnParticle();
			}
		}
	}

	private void spawnParticle() {
		mParticleEmitter.getPositionOffset(mSpawnPosition);
		final Particle particle = new Particle(mSpawnPosition[0], mSpawnPosition[1], mTextureRegion);
		for (final IParticleInitializer initializer : mParticleInitializers) {
			initializer.onInitializeParticle(particle);
		}
		mParticles.add(particle);
		modify(particle);
	}

	private void modify(final Particle pParticle) {
		for (final IParticleModifier modifier : mParticleModifiers) {
			modifier.onUpdateParticle(pParticle);
		}
		if (pParticle.isDead()) {
			mParticles.remove(pParticle);
		}
	}
}
