/*
 * Starts the game activity. AndEngine calls onLoadEngine, then onLoadScene, then onLoadComplete,
 * which runs engineReady to publish shared references in Cons, load resources and show the splash
 * screen. The splash finishing and component setup each set a flag in mLoadingCompleted, and the
 * menu opens only once both are set. Screens go into the content layer, with curtain sprites in a
 * layer above it.
 */
package com.talvovex.kidpuzzleworldadfree;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.talvovex.common.Config;
import com.talvovex.common.Cons;
import com.talvovex.common.DevMode;
import com.talvovex.common.SFX;
import com.talvovex.data.DataManager;
import com.talvovex.extendedcomponents.SmoothGradientSprite;
import com.talvovex.extendedcomponents.TransparentBitmapTextureAtlas;
import com.talvovex.game.GameProcessing;
import com.talvovex.resource.IOnLoadingListener;
import com.talvovex.resource.ResourceFactory;
import com.talvovex.resource.ResourceManager;
import com.talvovex.sceneandui.screens.UISplash;
import com.talvovex.sceneandui.screens.UiMaster;
import com.talvovex.sceneandui.screens.UiMenu;
import com.talvovex.text.TextFactory;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class KidPuzzleWorldActivity extends LayoutGameActivity {

	/**
	 * Child entities of the scene, attached in draw order: background, then content, then curtain
	 * on top.
	 */
	private Entity mLayerBackground, mLayerContent, mLayerCurtain;
	private SmoothGradientSprite[] mSpriteCurtains;
	/**
	 * One flag per startup task: index 0 for the splash callback, index 1 for
	 * initializeComponents.
	 */
	private boolean[] mLoadingCompleted;
	
	public void engineReady() {
	
		// Must run first, because every later step reads Cons.resource, Cons.uiMaster or another
		// shared reference.
		this.setReferences();
		ResourceFactory.initializeFactory(mEngine, this);
		Cons.resource.loadEssentialResources(new IOnLoadingListener() {
			
			@Override
			public void onProgress(float pPercentage) {
			}
			
			@Override
			public void onPreExecute() {
			}
			
			@Override
			public void onLoadingCompleted() {
			}
			
			@Override
			public void execute() {
			}
		});		
		Cons.uiMaster.changeScene(new UISplash(new Runnable() {					
			@Override
			public void run() {
				onTaskCompleted(0);
			}
		}), mLayerContent, null);
		
		// Allocated before initializeComponents, which marks index 1 synchronously at its end.
		mLoadingCompleted = new boolean[2];
		initializeComponents();
	}
	
	private void startGame() {
		Cons.uiMaster.changeScene(
			new UiMenu(true, Config.getSelectingCategory()),
			mLayerContent, null);
	}
	
	private void onTaskCompleted(int pIndex) {
		// Example: if setup finishes first, the flags become [false, true] and the loop returns;
		// the splash later sets index 0, and then startGame runs.
		mLoadingCompleted[pIndex] = true;
		for (int i = 0; i < mLoadingCompleted.length; i++) {
			if (mLoadingCompleted[i] == false)
				return;
		}
		startGame();
	}
	
	private void setReferences() {
		Cons.main = this;
		Cons.gameplay = new GameProcessing();
		Cons.engine = mEngine;
		Cons.resource = new ResourceManager();
		Cons.uiMaster = new UiMaster();
	}

	private void initializeComponents() {
		Config.initConfig(this);
		TransparentBitmapTextureAtlas fontTexture = new TransparentBitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Cons.font = FontFactory.createFromAsset(fontTexture, this, "font.ttf", 50, true, Color.WHITE);		
		mEngine.getTextureManager().loadTexture(fontTexture);
		mEngine.getFontManager().loadFont(Cons.font);
		SFX.loadSound();
		Cons.data = new DataManager(this);
		TextFactory.initializeFontFactory(this, mEngine);
		// Reads the curtain regions from Cons.resource, so it must come after
		// loadEssentialResources; it also needs mLayerCurtain from onLoadScene.
		createCurtainsSprites();
		onTaskCompleted(1);
	}
	
	private void createCurtainsSprites() {		
		mSpriteCurtains = new SmoothGradientSprite[2];		
		mSpriteCurtains[0] = new SmoothGradientSprite(0f, 0f,
				Cons.resource.getCurtainTextureRegions()[0]);
		mSpriteCurtains[1] = new SmoothGradientSprite(0f, 0f,
				Cons.resource.getCurtainTextureRegions()[1]);		
		mSpriteCurtains[0].setVisible(false);
		mSpriteCurtains[1].setVisible(false);
		mLayerCurtain.attachChild(mSpriteCurtains[0]);
		mLayerCurtain.attachChild(mSpriteCurtains[1]);		
	}	
	
	public Entity getContentLayer() {
		return mLayerContent;
	}

	public Sprite[] getCurtains() {
		return mSpriteCurtains;
	}
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		
		// Back is consumed when stimulateBackKeyPress returns true; otherwise it falls through to
		// the superclass handler, like any other key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (stimulateBackKeyPress()) {
				result = true;
				return result;
			}			
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The menu key clears the saved preferences through DevMode and is always consumed.
			DevMode.clearSavedPreference();
			result = true;
			return result;
		}
		
		result = super.onKeyDown(keyCode, event);		
		return result;
	}
	
	public boolean stimulateBackKeyPress() {
		// While a scene change is running the key press is swallowed
		boolean result = true;
		// Example: with no scene change running and Cons.onBackKeyPressed null, this returns
		// false, so onKeyDown passes the key to the superclass.
		if (!Cons.isChangingScene) {
			if (Cons.onBackKeyPressed != null) {
				Cons.handler.post(Cons.onBackKeyPressed);
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);		
		// Created in onCreate, so the Handler is bound to the UI thread's looper.
		Cons.handler = new Handler();		
		Cons.main = this;
	}

	@Override
	public Engine onLoadEngine() {
		Camera camera = new Camera(0, 0, Cons.CAM_WIDTH, Cons.CAM_HEIGHT);
		// Fullscreen landscape engine whose fill policy stretches the Cons.CAM_WIDTH by
		// Cons.CAM_HEIGHT camera over the whole surface.
		EngineOptions option = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), camera);

		option.getRenderOptions().disableExtensionVertexBufferObjects();
		option.setNeedsSound(true);
		Cons.engine = new Engine(option);
		return Cons.engine;
	}

	@Override
	public void onLoadResources() {
	}

	@Override
	public Scene onLoadScene() {
		Cons.scene = new Scene();
		// With touch-area binding, a touched area keeps receiving move and up events after the
		// finger leaves it.
		Cons.scene.setTouchAreaBindingEnabled(true);
		Cons.scene.setBackground(new ColorBackground(1, 1, 1));

		mLayerBackground = new Entity();
		Cons.scene.attachChild(mLayerBackground);

		mLayerContent = new Entity();
		Cons.scene.attachChild(mLayerContent);

		mLayerCurtain = new Entity();
		Cons.scene.attachChild(mLayerCurtain);

		return Cons.scene;
	}

	@Override
	public void onLoadComplete() {
		// Runs after onLoadScene, so the three layers exist when engineReady uses them.
		engineReady();
	}	

	@Override
	public int getLayoutID() {
		return R.layout.game;
	}

	@Override
	public int getRenderSurfaceViewID() {
		return R.id.AndEngineGameScreen;
	}
	
}
