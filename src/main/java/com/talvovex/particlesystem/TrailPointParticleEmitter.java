/*
 * A point emitter whose centre follows a chase entity. On each update it moves its emission point
 * to the entity's position plus a fixed delta, and it behaves as a plain point emitter while no
 * entity is set.
 */
package com.talvovex.particlesystem;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.shape.Shape;

public class TrailPointParticleEmitter extends PointParticleEmitter {

	// ===========================================================
	// Fields
	// ===========================================================
	private Entity mChaseEntity=null;
	
	/**
	 * Offset added to the chase entity's x and y; both stay 0 unless setDelta is called.
	 */
	private float mDeltaX=0f;
	private float mDeltaY=0f;

	// ===========================================================
	// Constructors
	// ===========================================================

	public TrailPointParticleEmitter(float pCenterX, float pCenterY) {
		super(pCenterX, pCenterY);
	}
	
	public TrailPointParticleEmitter(float pCenterX, float pCenterY, Shape pChaseEntity) {
		super(pCenterX, pCenterY);
		mChaseEntity = pChaseEntity;
	}


	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if(mChaseEntity!=null){
			// This runs after the superclass update, so each update re-centres the emitter on the
			// entity.
			setCenter(mChaseEntity.getX() + mDeltaX, mChaseEntity.getY() + mDeltaY);
		}
	}
	
	public void setChaseEntity(Entity pEntity){
		mChaseEntity = pEntity;
	}
	
	public Entity getChaseEntity(){
		return mChaseEntity;
	}
	
	public void setDelta(float pX, float pY){
		mDeltaX = pX;
		mDeltaY = pY;
	}
}
