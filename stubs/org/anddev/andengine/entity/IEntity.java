// Stand-in for AndEngine's IEntity: the members the game and the stand-in's modifiers call through this type.
package org.anddev.andengine.entity;

public interface IEntity {
	public float getX();

	public float getY();

	public void setPosition(float pX, float pY);

	public float getRotation();

	public void setRotation(float pRotation);

	public float getScaleX();

	public float getScaleY();

	public void setScale(float pScale);

	public void setScale(float pScaleX, float pScaleY);

	public float getAlpha();

	public void setAlpha(float pAlpha);

	public float[] getSceneCenterCoordinates();
}
