/*
 * Builds the splash screen: it loads the splash resources, stacks three layers under the given
 * entity, centres the logo on the background layer and creates the piece sprites on the middle
 * layer. The pieces are first scattered off screen by EffectFactory. They are then handed, with
 * both position tables, the logo and the effect layer, to the splash effect, which also receives
 * the completion callback given to the constructor.
 */
package com.talvovex.sceneandui.screens;

import javax.microedition.khronos.opengles.GL10;

import com.talvovex.common.Cons;
import com.talvovex.resource.PlainOnLoadingListener;
import com.talvovex.sceneandui.EffectFactory;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class UISplash implements IUi {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final float[] PIECES_POS_X = { 0, 162, 361, 517, 0, 199, 345, 535, 0, 150, 361, 498 };
	private static final float[] PIECES_POS_Y = { 0, 0, 0, 0, 125, 110, 128, 107, 256, 277, 248, 290 };

	// ===========================================================
	// Fields
	// ===========================================================

	private Runnable mOnSplashEffectCompleted;
	private Sprite[] mSpritePieces;
	private Entity mLayerBackground;
	private Entity mLayerPieces;
	private Sprite mSpriteLogo;
	private Entity mLayerEffect;

	// ===========================================================
	// Constructors
	// ===========================================================

	public UISplash(Runnable pOnSplashEffectCompleted) {
		mOnSplashEffectCompleted = pOnSplashEffectCompleted;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onInitialize(Entity pMasterEntity) {
		Cons.resource.loadSplashResources(new PlainOnLoadingListener());

		// Layers are attached back to front, so the pieces draw over the logo and the effect layer
		// draws over both.
		mLayerBackground = new Entity();
		pMasterEntity.attachChild(mLayerBackground);

		mLayerPieces = new Entity();
		pMasterEntity.attachChild(mLayerPieces);
		
		mLayerEffect = new Entity();
		pMasterEntity.attachChild(mLayerEffect);
		
		mSpriteLogo = new Sprite(0, 0, Cons.resource.getSplashLogoTextureRegion());
		mSpriteLogo.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Centres the logo in the camera: for example, a 480-wide camera and a 200-wide logo give
		// x = 140.
		mSpriteLogo.setPosition((Cons.CAM_WIDTH - mSpriteLogo.getWidth()) / 2, (Cons.CAM_HEIGHT - mSpriteLogo.getHeight()) / 2);
		mLayerBackground.attachChild(mSpriteLogo);

		createPieces();

		EffectFactory.createSplashEffect(mSpritePieces, PIECES_POS_X, PIECES_POS_Y, mSpriteLogo, mLayerEffect,
				mOnSplashEffectCompleted);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void createPieces() {
		TextureRegion[] trPieces = Cons.resource.getSplashPiecesTextureRegions();
		mSpritePieces = new Sprite[PIECES_POS_X.length];
		for (int i = 0; i < mSpritePieces.length; i++) {
			Sprite sprite = new Sprite(0, 0, trPieces[i]);
			mSpritePieces[i] = sprite;
			mLayerPieces.attachChild(sprite);
		}
		EffectFactory.scrambleObjectsOusideOfTheScreen(mSpritePieces);
	}

}
