/*
 * Builds ready-made AndEngine particle systems for the game's effects. Each factory method creates
 * an emitter and wraps it in a ParticleSystem with a spawn-rate range, a particle cap and a
 * texture region. It then adds initializers that set a particle's starting state and modifiers
 * that change it over its life; all systems except the splash one also set alpha blending. Texture
 * regions, random numbers, camera size and the engine all come from the shared Cons state. Burst
 * effects stop themselves through setParticleSystemLifeTime, while the others keep emitting until
 * the caller removes them.
 */
package com.talvovex.particlesystem;

import com.talvovex.common.Cons;
import com.talvovex.extendedcomponents.EqualVelocityInitializer;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.QuadraticBezierMoveModifier;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.AlphaInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class ParticleSystemFactory {

	/**
	 * Exclusive bound for the random star texture index, so nextInt picks 0 to 7.
	 */
	public final static int COUNT_STAR = 8;

	/**
	 * The emitter chases the sprite, offset by half its width and height from the sprite's
	 * position. No lifetime is set, so the system spawns until the caller detaches it.
	 */
	public static ParticleSystem createCategoryTrailParticleSystem(Sprite pChaseEntity) {		
		TrailPointParticleEmitter particleEmitter = new TrailPointParticleEmitter(0, 0);
		particleEmitter.setChaseEntity(pChaseEntity);
		particleEmitter.setDelta(pChaseEntity.getWidth() / 2, pChaseEntity.getHeight() / 2);
		ParticleSystem particleSystem;
		// Spawns 20 to 30 particles per second, with at most 45 alive at once.
		particleSystem = new ParticleSystem(particleEmitter, 20, 30, 45, Cons.resource.getParticleTrailTextureRegion());
		particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// The return time of 2 equals the ExpireModifier's 2 seconds, so each particle swings out
		// and expires just as it arrives back at its spawn point, while its scale shrinks from 2
		// to 0 over the same span.
		particleSystem.addParticleInitializer(new ReturnMoveModifier(-100f, 100f, -100f, 100f, 2));
		// Each of the three colour channels is picked at random between 0.5 and 1.
		particleSystem.addParticleInitializer(new ColorInitializer(0.5f, 1, 0.5f, 1, 0.5f, 1));
		particleSystem.addParticleInitializer(new RotationInitializer(-45, 45));

		particleSystem.addParticleModifier(new ExpireModifier(2));
		particleSystem.addParticleModifier(new ScaleModifier(2, 0, 0, 2));
		return particleSystem;
	}
	
	public static ParticleSystem createGamePieceCorrectParticleSystem(float pX, float pY) {
		ParticleSystem particleSystem;
		final PointParticleEmitter particleEmitter = new PointParticleEmitter(pX, pY);
		// A rate of 999 per second meets the cap of 15 almost at once; at 60 frames per second one
		// frame adds about 16, so this acts as a single burst.
		particleSystem = new ParticleSystem(particleEmitter,
				999, 999, 15, Cons.resource.getParticleStarTextureRegion(Cons.random.nextInt(COUNT_STAR)));
		particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// A positive y acceleration pulls the stars down the screen after the random initial push.
		particleSystem.addParticleInitializer(new AccelerationInitializer(0, 50));
		particleSystem.addParticleInitializer(new VelocityInitializer(-100, 100, -50, 100));

		particleSystem.addParticleModifier(new ExpireModifier(3));
		particleSystem.addParticleModifier(new AlphaModifier(1, 0f, 0, 3));
		particleSystem.addParticleModifier(new ScaleModifier(1, 0.3f, 0, 3));

		// Spawning stops after 1 s and the system detaches at 6 s, past the 4 s by which the last
		// 3-second particles have expired.
		setParticleSystemLifeTime(particleSystem, 1, 6);
		return particleSystem;
	}

	/**
	 * Returns a 2 by 1 array: [0][0] emits from the bottom-left corner of the camera area and
	 * [1][0] from the bottom-right. Neither system has a lifetime, so the caller must stop or
	 * detach them.
	 */
	public static ParticleSystem[][] createCongratulationParticleSystem() {

		ParticleSystem[][] particles = new ParticleSystem[2][1];

		ParticleSystem particleSystem;
		{
			final PointParticleEmitter particleEmitter = new PointParticleEmitter(0 , Cons.CAM_HEIGHT);
			particleSystem = new ParticleSystem(particleEmitter, 5, 10, 90, Cons.resource.getParticleStarTextureRegion(Cons.random.nextInt(COUNT_STAR)));
			particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

			particleSystem.addParticleInitializer(new EqualVelocityInitializer(250, 30 , 60));
			particleSystem.addParticleInitializer(new AccelerationInitializer(0, 30));
			particleSystem.addParticleInitializer(new AlphaInitializer(0.3f, 0.7f));

			particleSystem.addParticleModifier(new ExpireModifier(3));
			particles[0][0] = particleSystem;
		}

		{
			final PointParticleEmitter particleEmitter = new PointParticleEmitter(Cons.CAM_WIDTH , Cons.CAM_HEIGHT);
			particleSystem = new ParticleSystem(particleEmitter, 5, 10, 90,
					Cons.resource.getParticleStarTextureRegion(Cons.random.nextInt(COUNT_STAR)));
			particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

			// Where the left system passes 30 and 60, this one passes 120 and 150; each pair sums
			// to 180 with the other.
			particleSystem.addParticleInitializer(new EqualVelocityInitializer(250, 120, 150));
			particleSystem.addParticleInitializer(new AccelerationInitializer(0, 30));
			particleSystem.addParticleInitializer(new AlphaInitializer(0.3f, 0.7f));

			particleSystem.addParticleModifier(new ExpireModifier(3));
			particles[1][0] = particleSystem;
		}

		return particles;
	}
	
	/**
	 * A thin strip, CAM_WIDTH wide and 3 high, centred at y 485. Negative y velocity and
	 * acceleration make the particles rise, fading in scale from 1 to 0 over their 3-second life.
	 */
	public static ParticleSystem createSplashScreenParticleSystem() {
		ParticleSystem particleSystem;
		final RectangleParticleEmitter particleEmitter = new RectangleParticleEmitter(Cons.CAM_WIDTH/2, 485f, Cons.CAM_WIDTH, 3);
		particleSystem = new ParticleSystem(particleEmitter,
				20, 30, 100,
				Cons.resource.getSplashParticleTextureRegion());

		particleSystem.addParticleInitializer(new AccelerationInitializer(0, -70));
		particleSystem.addParticleInitializer(new VelocityInitializer(0, 0, -30, -100));
		particleSystem.addParticleInitializer(new AlphaInitializer(0.5f, 1));

		particleSystem.addParticleModifier(new ExpireModifier(3));
		particleSystem.addParticleModifier(new ScaleModifier(1, 0f, 0, 3));
		return particleSystem;
	}

	/**
	 * Creates two star trails that travel from the button to the target along quadratic Bezier
	 * curves, one bowing 300 up and one 300 down. Both curves share one control x that lies 200
	 * beyond the button, on the side away from the target. Both use the same star texture so the
	 * pair looks alike. The helper entities are attached to pAttachmentEntity so their move
	 * modifiers get updated.
	 */
	public static ParticleSystem[] createNavigationParticleSystems(float pButtonX, float pButtonY, float pTargetX, float pTargetY, final Entity pAttachmentEntity) {
		ParticleSystem[] particles = new ParticleSystem[2];

		final int STAR_INDEX = Cons.random.nextInt(COUNT_STAR);
		// Example: with the button at x 100 and the target at x 500, the sign is -1 and POS_X is
		// -100.
		final float POS_X = pButtonX + ((pButtonX < pTargetX) ? -1 : 1) * 200f;

		//Particle that moves up
		final TrailPointParticleEmitter p1emitter = new TrailPointParticleEmitter(pButtonX, pButtonY);
		final ParticleSystem p1particleSystem = new ParticleSystem(p1emitter, 15, 20, 60, Cons.resource.getParticleStarTextureRegion(STAR_INDEX));
		p1particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		p1particleSystem.addParticleInitializer(new VelocityInitializer(-50, 50, -50, 50));
		p1particleSystem.addParticleInitializer(new RotationInitializer(0, 360));
		p1particleSystem.addParticleModifier(new ExpireModifier(1));
		p1particleSystem.addParticleModifier(new ScaleModifier(1, 0f, 0, 1));
		p1particleSystem.addParticleModifier(new AlphaModifier(1, 0f, 0, 1));

		// The emitter follows this entity's position every update, so it traces the curve.
		Entity moveEntity = new Entity();
		moveEntity.setPosition(pButtonX, pButtonY);

		moveEntity.registerEntityModifier(new QuadraticBezierMoveModifier(1.5f, 
				pButtonX, pButtonY, POS_X, pButtonY - 300f, pTargetX, pTargetY, IEaseFunction.DEFAULT));

		pAttachmentEntity.attachChild(moveEntity);
		p1emitter.setChaseEntity(moveEntity);

		particles[0] = p1particleSystem;
		// The 1.5 s timer matches the Bezier duration, so spawning ends as the entity reaches the
		// target. The remaining particles then fade out over their 1-second life.
		p1particleSystem.registerUpdateHandler(
				new TimerHandler(1.5f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						p1particleSystem.setParticlesSpawnEnabled(false);
					}
				}));

		//Particle that moves down
		final TrailPointParticleEmitter p2emitter = new TrailPointParticleEmitter(pButtonX, pButtonY);
		final ParticleSystem p2particleSystem = new ParticleSystem(p2emitter, 15, 20, 60, Cons.resource.getParticleStarTextureRegion(STAR_INDEX));
		p2particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		p2particleSystem.addParticleInitializer(new VelocityInitializer(-50, 50, -50, 50));
		p2particleSystem.addParticleInitializer(new RotationInitializer(0, 360));
		p2particleSystem.addParticleModifier(new ExpireModifier(1));
		p2particleSystem.addParticleModifier(new ScaleModifier(1, 0f, 0, 1));
		p2particleSystem.addParticleModifier(new AlphaModifier(1, 0f, 0, 1));

		// The variable is reused; the first entity stays attached and referenced by p1emitter.
		moveEntity = new Entity();
		moveEntity.setPosition(pButtonX, pButtonY);

		moveEntity.registerEntityModifier(new QuadraticBezierMoveModifier(1.5f, 
				pButtonX, pButtonY, POS_X, pButtonY + 300f, pTargetX, pTargetY, IEaseFunction.DEFAULT));

		pAttachmentEntity.attachChild(moveEntity);
		p2emitter.setChaseEntity(moveEntity);

		p2particleSystem.registerUpdateHandler(
				new TimerHandler(1.5f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						p2particleSystem.setParticlesSpawnEnabled(false);
					}
				}));
		particles[1] = p2particleSystem;

		return particles;
	}

	/**
	 * A one-off burst: 999 per second fills the 45-particle cap at once, and the stars spread up
	 * to 150 sideways and fall under a y acceleration of 100. Spawning stops after 0.2 s and the
	 * system detaches at 4 s.
	 */
	public static ParticleSystem createCategoryItemSelectParticleSystem(float pX, float pY) {
		ParticleSystem particleSystem;
		final PointParticleEmitter particleEmitter = new PointParticleEmitter(pX, pY);
		particleSystem = new ParticleSystem(particleEmitter,
				999, 999, 45,
				Cons.resource.getParticleStarTextureRegion(Cons.random.nextInt(COUNT_STAR)));
		particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		particleSystem.addParticleInitializer(new AccelerationInitializer(0, 100));
		particleSystem.addParticleInitializer(new VelocityInitializer(-150, 150, 0, 50));
		particleSystem.addParticleInitializer(new RotationInitializer(-30, 30));

		particleSystem.addParticleModifier(new ExpireModifier(4));
		particleSystem.addParticleModifier(new AlphaModifier(1, 0f, 0, 4));
		particleSystem.addParticleModifier(new ScaleModifier(1, 0f, 0, 4));

		setParticleSystemLifeTime(particleSystem, 0.2f, 4);
		return particleSystem;
	}

	/**
	 * Registers two one-shot timers on the system itself, so they count only while the system is
	 * being updated. The first disables spawning at pSpawnTime. The second removes the system at
	 * pDetachTime; that value should be larger than pSpawnTime for particles to finish.
	 */
	public static void setParticleSystemLifeTime(final ParticleSystem pParticleSystem, float pSpawnTime, float pDetachTime) {
		pParticleSystem.registerUpdateHandler(
				new TimerHandler(pSpawnTime, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						pParticleSystem.setParticlesSpawnEnabled(false);						
					}
				}));

		pParticleSystem.registerUpdateHandler(
				new TimerHandler(pDetachTime, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// Queues the detach on the engine's update thread instead of detaching
						// from inside this system's own update-handler pass.
						Cons.engine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								pParticleSystem.detachSelf();		
							}
						});			
					}
				}));
	}
}
