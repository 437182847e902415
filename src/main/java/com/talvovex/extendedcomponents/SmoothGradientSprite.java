/*
 * Passes the position, an optional size and the texture region straight to Sprite and adds no
 * behaviour of its own, so only its type sets these sprites apart; StartTest checks that type on
 * the menu background.
 */
package com.talvovex.extendedcomponents;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Sprite for large gradient images such as backgrounds and curtains.
 */
public class SmoothGradientSprite extends Sprite {

	public SmoothGradientSprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	public SmoothGradientSprite(final float pX, final float pY, final float pWidth,
			final float pHeight, final TextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
	}
}
