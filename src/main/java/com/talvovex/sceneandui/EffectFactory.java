/*
 * Builds timed AndEngine animations for the menu, the puzzle game, the category screen, the splash
 * screen and curtain transitions. Each public method registers modifiers on the sprites it is
 * given, sometimes attaching particle systems from ParticleSystemFactory or new sprites built from
 * Cons.resource. It then schedules a TimerHandler, or uses a modifier listener, whose duration
 * matches the animation, and posts the caller's Runnable through Cons.handler when it fires. State
 * shared across calls is the static isInEffect flag and, for the curtains, Cons.isChangingScene;
 * every random choice comes from Cons.random. Puzzle completion runs as two phases chained through
 * a Runnable.
 */
package com.talvovex.sceneandui;

import android.graphics.Point;
import android.graphics.Rect;
import android.opengl.GLES20;

import com.talvovex.common.Cons;
import com.talvovex.common.SFX;
import com.talvovex.data.DataManager;
import com.talvovex.particlesystem.ParticleSystemFactory;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.CubicBezierMoveModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.QuadraticBezierMoveModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBounceOut;
import org.anddev.andengine.util.modifier.ease.EaseCircularOut;
import org.anddev.andengine.util.modifier.ease.EaseElasticOut;
import org.anddev.andengine.util.modifier.ease.EaseSineOut;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class EffectFactory {
	/**
	 * Raised at the start of many effect methods and lowered by those whose completion timer
	 * callbacks reset it; the menu navigation, circle move and piece select, unselect and correct
	 * effects never touch it.
	 */
	public static boolean isInEffect = false;
	
	/**
	 * Builds a curved flight from start to end with random control points: each control X lies
	 * between the start and a fraction of the way to the end, and each control Y drifts up or down
	 * from the start. For example, from x 0 to x 300 the first control X falls in [0, 100) and the
	 * second in [0, 200).
	 */
	private static CubicBezierMoveModifier createRandomBezierPath(
			float pDuration,
			float pFromX, float pToX,
			float pFromY, float pToY, 
			IEaseFunction pEaseFunction)
	{
		float controlX1, controlY1, controlX2, controlY2;
		
		controlX1 = pFromX + Cons.random.nextFloat() * (pToX - pFromX) / 3f;
		controlX2 = pFromX + Cons.random.nextFloat() * (pToX - pFromX) * 2f / 3f;
		
		// The first control Y is within 100 px of the start Y, and the second is within 100 px of
		// the first, so the curve can bulge up to 200 px from the start height.
		float offsetY1 = 100 * Cons.random.nextFloat();
		controlY1 = pFromY + (Cons.random.nextBoolean() ? 1 : -1 ) * offsetY1;
		
		float offsetY2 = 100 * Cons.random.nextFloat();
		controlY2 = controlY1 + (Cons.random.nextBoolean() ? 1 : -1 ) * offsetY2;
		
		return new CubicBezierMoveModifier(
				pDuration,
				pFromX, pFromY,
				controlX1, controlY1,
				controlX2, controlY2,
				pToX, pToY,
				pEaseFunction);
	}
	
	/**
	 * Puts the shape just past a random screen edge, using the shape's own unscaled size so it
	 * sits fully off screen on the left or top side; the coordinate along the edge is random in
	 * [0, CAM size).
	 */
	private static void setEntityToRandomPlaceOutsideOfScreen(Shape pShape) {
		// Randomly choose the left/right edges or the top/bottom edges
		boolean isPlaceOnLeftRight = Cons.random.nextBoolean();
		
		// Randomly choose the left/top side or the right/bottom side
		boolean isPlaceOnLeftTop = Cons.random.nextBoolean();
		
		// On the left side x is minus the width, so the right edge of the shape touches x 0; on
		// the right side x equals CAM_WIDTH, so the shape starts just past the edge.
		if (isPlaceOnLeftRight) {
			// Place object on left/right of screen
			pShape.setPosition(
					isPlaceOnLeftTop ? -pShape.getWidth() : Cons.CAM_WIDTH,
					Cons.random.nextInt(Cons.CAM_HEIGHT));
		} else {
			pShape.setPosition(
					Cons.random.nextInt(Cons.CAM_WIDTH),
					isPlaceOnLeftTop ? -pShape.getHeight() : Cons.CAM_HEIGHT);
		}
	}
	
	/**
	 * Same placement as the one-argument version, but the off-screen offset comes from the scaled
	 * size of pUsingSizeOfShape, so a shape can be hidden by the size of a different or scaled
	 * entity.
	 */
	private static void setEntityToRandomPlaceOutsideOfScreen(Shape pShape, Shape pUsingSizeOfShape) {
		// Randomly choose the left/right edges or the top/bottom edges
		boolean isPlaceOnLeftRight = Cons.random.nextBoolean();
		
		// Randomly choose the left/top side or the right/bottom side
		boolean isPlaceOnLeftTop = Cons.random.nextBoolean();
				
		if (isPlaceOnLeftRight) {
			// Place object on left/right of screen
			pShape.setPosition(
					isPlaceOnLeftTop ? -pUsingSizeOfShape.getWidthScaled() : Cons.CAM_WIDTH,
					Cons.random.nextInt(Cons.CAM_HEIGHT));
		} else {
			pShape.setPosition(
					Cons.random.nextInt(Cons.CAM_WIDTH),
					isPlaceOnLeftTop ? -pUsingSizeOfShape.getHeightScaled() : Cons.CAM_HEIGHT);
		}
	}
	
	/**
	 * First phase of puzzle completion: every piece swells from scale 1 to 5 while fading out over
	 * 3 s, and the shadow fades out over 1 s.
	 */
	private static void createGamePuzzleCompletedEffectPart1(final Sprite pShadow, final Sprite pOriginal, final Sprite pPieces[], final Runnable pOnEffectComplete) {
		isInEffect = true;
		
		for (int i = 0; i < pPieces.length; i++) {
			// Clears any modifiers still running on the piece, such as its move into place, so
			// they do not fight the scale and alpha used here.
			pPieces[i].clearEntityModifiers();
			
			ScaleModifier effectScale = new ScaleModifier(3, 1, 5, EaseCircularOut.getInstance());
			AlphaModifier effectAlpha = new AlphaModifier(3, 1, 0, EaseCircularOut.getInstance());
			
			pPieces[i].registerEntityModifier(new ParallelEntityModifier(effectAlpha, effectScale));
		}
		
		pShadow.registerEntityModifier(new AlphaModifier(1, 1, 0));
		
		// The 3 s timer matches the piece animation, so the callback runs once the pieces have
		// fully faded.
		pShadow.registerUpdateHandler(new TimerHandler(3, new ITimerCallback() {			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				isInEffect = false;
				
				if (pOnEffectComplete != null) {
					Cons.handler.post(pOnEffectComplete);
				}
			}
		}));
	}
	
	/**
	 * Second phase: the finished picture shrinks in from scale 5 while fading in, then a rotating
	 * shine grows behind it.
	 */
	private static void createGamePuzzleCompletedEffectPart2(final Sprite pShadow, final Sprite pOriginal, final Sprite pPieces[], final Entity pLayerBackgroundObject, final Runnable pOnEffectComplete) {
		isInEffect = true;
		
		// The picture starts visible but transparent and five times larger, matching the start
		// values of the modifiers below so it does not flash at full size for a frame.
		pOriginal.setVisible(true);
		pOriginal.setScale(5);
		pOriginal.setAlpha(0);
		
		ScaleModifier effectScale = new ScaleModifier(2, 5, 1, EaseSineOut.getInstance());
		AlphaModifier effectAlpha = new AlphaModifier(2, 0, 1, EaseSineOut.getInstance());
		
		pOriginal.registerEntityModifier(new ParallelEntityModifier(effectAlpha, effectScale));
		
		final Sprite sprShine = new Sprite(0, 0, Cons.resource.getShineTextureRegion());
		sprShine.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		sprShine.setAlpha(0.7f);
		sprShine.setPosition(
				(Cons.CAM_WIDTH - sprShine.getWidth()) / 2,
				(Cons.CAM_HEIGHT - sprShine.getHeight()) / 2);
		pLayerBackgroundObject.attachChild(sprShine);
		
		
		// Scale 0 hides the shine until the 2 s delay ends, that is, until the picture has
		// settled.
		sprShine.setScale(0);
		// The target scale makes the shine 1.5 times the camera width; for example, an 800 px
		// camera and a 200 px shine give scale 6.
		sprShine.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(2),
				new ScaleModifier(0.5f, 0, Cons.CAM_WIDTH * 1.5f / sprShine.getWidth())));
		// The loop turns the shine once every 13 s for as long as it stays attached.
		sprShine.registerEntityModifier(new LoopEntityModifier(
				new RotationModifier(13, 0, 360)));
		
		// The 5 s timer covers the 2 s picture animation, the 2 s delay and the 0.5 s shine
		// growth, with 0.5 s to spare.
		pShadow.registerUpdateHandler(new TimerHandler(5, new ITimerCallback() {			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				isInEffect = false;
				
				if (pOnEffectComplete != null) {
					Cons.handler.post(pOnEffectComplete);
				}
			}
		}));
	}
	
	/**
	 * Fades the category panel and both navigator buttons out over 1 s and sends particles from
	 * the pressed button toward the panel.
	 */
	public static void createMenuNavigateHideEffect(Sprite sprGameCategories, Sprite[] sprNavigatorButtons, Sprite sprPressedButton, Entity pEffectLayer, final Runnable pOnEffectComplete) {
		AlphaModifier effectHide = new AlphaModifier(1, 1, 0);
		// Each entity gets its own deep copy because a modifier instance holds its own elapsed
		// time; sharing one would make the entities share progress.
		sprGameCategories.registerEntityModifier(effectHide.deepCopy());
		sprNavigatorButtons[0].registerEntityModifier(effectHide.deepCopy());
		sprNavigatorButtons[1].registerEntityModifier(effectHide.deepCopy());
		
		// Particles start at the centre of the pressed button and head for x 360 at the vertical
		// centre of the category panel.
		ParticleSystem[] particleSystems = ParticleSystemFactory.createNavigationParticleSystems(
				sprPressedButton.getX() + sprPressedButton.getWidth() / 2,
				sprPressedButton.getY() + sprPressedButton.getHeight() / 2,
				360,
				sprGameCategories.getY() + sprGameCategories.getHeight() / 2,
				pEffectLayer);
		
		pEffectLayer.attachChild(particleSystems[0]);
		pEffectLayer.attachChild(particleSystems[1]);
		
		// The 1 s timer matches the fade; it is registered on the first navigator button only
		// because one timer is enough to signal completion.
		sprNavigatorButtons[0].registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (pOnEffectComplete != null) {
					Cons.handler.post(pOnEffectComplete);
				}
			}
		}));
	}
	
	/**
	 * Reverses the hide effect: it sets each navigator button's visibility from navigateShow,
	 * centres the panel horizontally and fades all three in over 0.5 s. Both arrays must have at
	 * least two entries.
	 */
	public static void createMenuNavigateShowEffect(Sprite sprGameCategories, final Sprite[] sprNavigatorButtons, boolean[] navigateShow, final Runnable pOnEffectComplete) {
		sprNavigatorButtons[0].setVisible(navigateShow[0]);
		sprNavigatorButtons[1].setVisible(navigateShow[1]);
		
		// Only x is reset to centre the panel, which undoes any horizontal offset left by an
		// earlier transition while keeping its height on screen.
		sprGameCategories.setPosition(
				(Cons.CAM_WIDTH - sprGameCategories.getWidth()) / 2,
				sprGameCategories.getY());
		
		AlphaModifier effectShow = new AlphaModifier(0.5f, 0, 1);
		
		sprGameCategories.registerEntityModifier(effectShow.deepCopy());
		sprNavigatorButtons[0].registerEntityModifier(effectShow.deepCopy());
		sprNavigatorButtons[1].registerEntityModifier(effectShow.deepCopy());
		
		sprNavigatorButtons[0].registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (pOnEffectComplete != null) {
					Cons.handler.post(pOnEffectComplete);
				}
			}
		}));
	}
	
	/**
	 * Grows the chosen category from its top-left corner until it spans the camera width, while
	 * sliding that corner to (0, 0) over 1 s.
	 */
	public static void createMenuCategorySelectedEffect(Sprite pCategory, final Entity pLayerEffect, final Runnable pOnEffectComplete) {
		isInEffect = true;
		
		// Scaling about (0, 0) keeps the top-left corner fixed, so the move modifier alone decides
		// where the enlarged sprite ends up.
		pCategory.setScaleCenter(0, 0);

		// The end scale is CAM_WIDTH divided by the sprite width; for example, a 240 px sprite on
		// a 720 px camera scales to 3.
		ScaleModifier effectScale = new ScaleModifier(1, 1, Cons.CAM_WIDTH / pCategory.getWidth());
		MoveModifier effectMove = new MoveModifier(1, pCategory.getX(), 0, pCategory.getY(), 0);
		
		pCategory.registerEntityModifier(new ParallelEntityModifier(effectScale, effectMove));
		
		// The timer is 2 s, so the callback runs one second after the zoom finishes.
		pLayerEffect.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				isInEffect = false;
				
				if (pOnEffectComplete != null) {
					Cons.handler.post(pOnEffectComplete);
				}
			}
		}));
	}
	
	/**
	 * Slides the selection circle horizontally onto the target circle in 0.5 s while it dips to
	 * half size and back, 0.25 s each way.
	 */
	public static void createMenuNavigateCircleMoveEffect(Sprite pSelectingCircle, Sprite pTargetCircle, final Runnable pOnEffectComplete) {
		MoveXModifier effectMove = new MoveXModifier(0.5f, pSelectingCircle.getX(), pTargetCircle.getX());
		ScaleModifier effectScaleDown = new ScaleModifier(0.25f, 1f, 0.5f);
		ScaleModifier effectScaleUp = new ScaleModifier(0.25f, 0.5f, 1f);
		
		pSelectingCircle.registerEntityModifier(new ParallelEntityModifier(effectMove, new SequenceEntityModifier(effectScaleDown, effectScaleUp)));
		
		pSelectingCircle.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (pOnEffectComplete != null) {
					Cons.handler.post(pOnEffectComplete);
				}
			}
		}));
	}
	
	/**
	 * Brings the shadow to the centre of the camera, fading in over 1 s, moving over 1.5 s and
	 * easing its scale from the current value to 1 with an elastic bounce over 2 s.
	 */
	public static void createGameShadowEnterEffect(Sprite pShadow, final Runnable pOnEffectComplete) {
		isInEffect = true;
		
		MoveModifier effectMove = new MoveModifier(1.5f, pShadow.getX(), (Cons.CAM_WIDTH - pShadow.getWidth()) / 2, pShadow.getY(), (Cons.CAM_HEIGHT - pShadow.getHeight()) / 2);
		ScaleModifier effectScale = new ScaleModifier(2, pShadow.getScaleX(), 1, EaseElasticOut.getInstance());
		AlphaModifier effectAlpha = new AlphaModifier(1, 0, 1);
		
		ParallelEntityModifier effect = new ParallelEntityModifier(effectMove, effectScale, effectAlpha);
		
		pShadow.registerEntityModifier(effect);
		
		// The 2 s timer matches the longest of the three modifiers, the scale.
		pShadow.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				isInEffect = false;
				
				if (pOnEffectComplete != null) {
					Cons.handler.post(pOnEffectComplete);
				}
			}
		}));
	}
	
	/**
	 * Scatters the pieces at random inside three screen regions, then brings them in one after
	 * another, each spinning, shrinking from scale 3 and fading in.
	 */
	public static void createGamePieceEnterEffect(Sprite pPieces[], final Runnable pOnEffectComplete) {
		isInEffect = true;
		
		Point[] pos = new Point[pPieces.length];
		final int PIECE_IN_EACH_CORNER;
		
		// Pieces per region is the count divided by 3, rounded up, so three regions always hold
		// them all; for example, 7 pieces give (7 + 3) / 3 = 3, filled 3, 3 and 1.
		if (pPieces.length % 3 == 0)
			PIECE_IN_EACH_CORNER = pPieces.length / 3;
		else
			PIECE_IN_EACH_CORNER = (pPieces.length + 3) / 3;
		
		// List of unconsumed pieces
		ArrayList<Integer> nonUsePieces = new ArrayList<Integer>();
		for (int i = 0; i < pPieces.length; i++) {
			nonUsePieces.add(i);
		}
		
		// Top-left quarter of the screen
		Rect r = new Rect(0, 0, 360, 240);
		// The first region spans x 0 to 360 and y 0 to 240.
		r.left = 0;
		r.top = 0;
		r.right = 360;
		r.bottom = 240;
		// Each pass draws a random piece that has not been placed yet and removes it from the
		// list, so every piece gets exactly one position.
		for (int i = 0; i < PIECE_IN_EACH_CORNER && nonUsePieces.size() > 0; i++) {
			int index = Cons.random.nextInt(nonUsePieces.size());
			int u = nonUsePieces.get(index);
			nonUsePieces.remove(index);
			
			pos[u] = new Point();
			// The random offset keeps the piece's left edge inside the region so the piece fits;
			// when the piece is as wide as the region or wider, it sits at the region's left edge
			// instead, since nextInt needs a positive bound.
			pos[u].x = r.left + (r.right - r.left - (int) pPieces[u].getWidth() > 0 ? 
					Cons.random.nextInt(r.right - r.left - (int) pPieces[u].getWidth()) : 0);
			pos[u].y = r.top + (r.bottom - r.top - (int) pPieces[u].getHeight() > 0 ? 
					Cons.random.nextInt(r.bottom - r.top - (int) pPieces[u].getHeight()) : 0);
		}
		// Top-right quarter of the screen
		r.left = 360;
		// The second region spans x 360 to CAM_WIDTH and y 0 to 240.
		r.top = 0;
		r.right = Cons.CAM_WIDTH;
		r.bottom = 240;
		for (int i = 0; i < PIECE_IN_EACH_CORNER && nonUsePieces.size() > 0; i++) {
			int index = Cons.random.nextInt(nonUsePieces.size());
			int u = nonUsePieces.get(index);
			nonUsePieces.remove(index);
			
			pos[u] = new Point();
			pos[u].x = r.left + (r.right - r.left - (int) pPieces[u].getWidth() > 0 ? 
					Cons.random.nextInt(r.right - r.left - (int) pPieces[u].getWidth()) : 0);
			pos[u].y = r.top + (r.bottom - r.top - (int) pPieces[u].getHeight() > 0 ? 
					Cons.random.nextInt(r.bottom - r.top - (int) pPieces[u].getHeight()) : 0);
		}
		// Bottom-left quarter of the screen
		r.left = 0;
		// The third region spans x 0 to 360 and y 240 to CAM_HEIGHT; no piece is placed in the
		// remaining bottom-right area.
		r.top = 240;
		r.right = 360;
		r.bottom = Cons.CAM_HEIGHT;
		for (int i = 0; i < PIECE_IN_EACH_CORNER && nonUsePieces.size() > 0; i++) {
			int index = Cons.random.nextInt(nonUsePieces.size());
			int u = nonUsePieces.get(index);
			nonUsePieces.remove(index);
			
			pos[u] = new Point();
			pos[u].x = r.left + (r.right - r.left - (int) pPieces[u].getWidth() > 0 ? 
					Cons.random.nextInt(r.right - r.left - (int) pPieces[u].getWidth()) : 0);
			pos[u].y = r.top + (r.bottom - r.top - (int) pPieces[u].getHeight() > 0 ? 
					Cons.random.nextInt(r.bottom - r.top - (int) pPieces[u].getHeight()) : 0);
		}
		
		// Apply effect
		for (int i = 0; i < pPieces.length; i++) {
			// Start values match the first frame of the modifiers below, so nothing shows until a
			// piece's delay ends.
			pPieces[i].setPosition(pos[i].x, pos[i].y);
			pPieces[i].setScale(3);
			pPieces[i].setAlpha(0);
			
			AlphaModifier effectAlpha = new AlphaModifier(1.5f, 0, 1);
			RotationModifier effectRotation = new RotationModifier(1.5f, 0, 360 * 5, EaseSineOut.getInstance());
			ScaleModifier effectScaleDown = new ScaleModifier(1.5f, 3, 1);
			
			// Piece i waits i * 0.5 s, so the pieces arrive in turn, each taking 1.5 s to spin
			// five full turns, shrink from 3 to 1 and fade in.
			pPieces[i].registerEntityModifier(
					new SequenceEntityModifier(
							new DelayModifier(i * 0.5f),
							new ParallelEntityModifier(effectAlpha, effectRotation, effectScaleDown)));
		}
		
		// The last piece starts at (n - 1) * 0.5 s and ends 1.5 s later, so the timer at 1.5 + n *
		// 0.5 s fires half a second after it; with 7 pieces it ends at 4.5 s and the timer fires
		// at 5 s.
		pPieces[0].registerUpdateHandler(new TimerHandler(1.5f + pPieces.length * 0.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				isInEffect = false;
				
				if (pOnEffectComplete != null) {
					Cons.handler.post(pOnEffectComplete);
				}
			}
		}));
	}
	
	/**
	 * Dims the piece to alpha 0.6 over 0.25 s; the callback is posted from the modifier's finish
	 * listener rather than from a timer.
	 */
	public static void createGamePieceSelectEffect(Sprite pPiece, final Runnable pOnEffectComplete) {
		pPiece.registerEntityModifier(new AlphaModifier(0.25f, 1, 0.6f, new IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				if (pOnEffectComplete != null) {
					Cons.handler.post(pOnEffectComplete);
				}
			}
		}));
	}
	
	/**
	 * Starts from the piece's current alpha rather than 0.6, so a piece unselected partway through
	 * the select fade returns to 1 without a jump.
	 */
	public static void createGamePieceUnselectEffect(Sprite pPiece, final Runnable pOnEffectComplete) {
		pPiece.registerEntityModifier(new AlphaModifier(0.25f, pPiece.getAlpha(), 1, new IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				if (pOnEffectComplete != null) {
					Cons.handler.post(pOnEffectComplete);
				}
			}
		}));
	}
	
	/**
	 * Snaps a piece into its slot: it moves to (pX, pY) over 1 s, its alpha rises from its current
	 * value to 1, and it dips to scale 0.7 before bouncing back to 1 over 1.5 s.
	 */
	public static void createGamePieceCorrectEffect(Sprite pPiece, float pX, float pY, Entity pLayerEffect, final Runnable pOnEffectComplete) {
		AlphaModifier effectAlpha = new AlphaModifier(1, pPiece.getAlpha(), 1);
		SequenceEntityModifier effectScale = new SequenceEntityModifier(
				new ScaleModifier(0.5f, 1, 0.7f, EaseSineOut.getInstance()),
				new ScaleModifier(1, 0.7f, 1, EaseElasticOut.getInstance()));
		MoveModifier effectMove = new MoveModifier(1, pPiece.getX(), pX, pPiece.getY(), pY, EaseCircularOut.getInstance());
		
		pPiece.registerEntityModifier(new ParallelEntityModifier(effectAlpha, effectScale, effectMove));
	
		// The burst sits at the centre of the target slot, not at the piece's current position, so
		// it appears where the piece lands.
		ParticleSystem ps = ParticleSystemFactory.createGamePieceCorrectParticleSystem(
				pPiece.getWidth() / 2 + pX,
				pPiece.getHeight() / 2 + pY);
		
		pLayerEffect.attachChild(ps);
		
		// The timer fires at 1 s, when the move ends; the elastic scale keeps running for another
		// half second.
		pPiece.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (pOnEffectComplete != null) {
					Cons.handler.post(pOnEffectComplete);
				}
			}
		}));
	}
	
	/**
	 * Runs phase one and, through the Runnable it posts on completion, phase two; the caller's
	 * callback goes only to phase two, so it fires after both, about 8 s in all.
	 */
	public static void createGamePuzzleCompletedEffect(final Sprite pShadow, final Sprite pOriginal, final Sprite pPieces[], final Entity pLayerBackgroundObject, final Runnable pOnEffectComplete) {
		createGamePuzzleCompletedEffectPart1(pShadow, pOriginal, pPieces, new Runnable() {
			@Override
			public void run() {
				createGamePuzzleCompletedEffectPart2(pShadow, pOriginal, pPieces, pLayerBackgroundObject, pOnEffectComplete);
			}
		});
	}
	
	/**
	 * Shows the item's name in a speech bubble held by an owl on a branch that swings in from the
	 * bottom-right corner.
	 */
	public static void createGameShowItemNameEffect(DataManager.CategoryItem pItem, final Entity pAttachmentLayer, final Sprite pBackButton, final Runnable pOnEffectComplete) {
		isInEffect = true;
		
		final Sprite sprBranch = new Sprite(0, 0, Cons.resource.getTreeBranchTextureRegion());
		
		// The branch extends 20 px past the right edge and sits 30 px above the bottom.
		sprBranch.setPosition(
				Cons.CAM_WIDTH - sprBranch.getWidth() + 20,
				Cons.CAM_HEIGHT - sprBranch.getHeight() - 30);
		// Rotating about the middle of its right end makes the branch swing like an arm hinged at
		// the screen edge.
		sprBranch.setRotationCenter(
				sprBranch.getWidth(),
				sprBranch.getHeight() / 2);
		sprBranch.setRotation(-90);
		
		pAttachmentLayer.attachChild(sprBranch);
		
		AnimatedSprite sprOwl = new AnimatedSprite(0, 0, Cons.resource.getOwlTiledTextureRegion());
		
		// Coordinates are local to the branch, since the owl is attached to it below; the owl's
		// bottom sits 58 px below the branch's top and turns with it.
		sprOwl.setPosition(66, -sprOwl.getHeight() + 58);
		sprOwl.setRotation(-15);
		
		// Frames 0 and 1 alternate with the durations in milliseconds listed at the same index; a
		// loop count of -1 repeats the sequence forever.
		int[] frames =              {0,  1,    0,  1,    0,   1,   0,  1,    0,  1,     0,   1};
		long[] duration    = {1500, 200, 1000, 100, 500,  50, 500, 50, 1000, 50, 500, 100};
		sprOwl.animate(duration, frames, -1);
		
		// The sound plays once at once, then every 5 s from a repeating timer for as long as the
		// owl receives updates.
		SFX.playSound(SFX.sndOwlSound);
		TimerHandler tmrOwlSound = new TimerHandler(5, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				SFX.playSound(SFX.sndOwlSound);
			}
		});
		sprOwl.registerUpdateHandler(tmrOwlSound);
		
		sprBranch.attachChild(sprOwl);
		
		final Sprite sprCallOut = new Sprite(0, 0, Cons.resource.getCallOutTextureRegion());
		// The bubble, a child of the owl, sits above and to its left, 10 px clear of its top.
		sprCallOut.setPosition(-sprCallOut.getWidth(), -sprCallOut.getHeight() - 10);
		sprCallOut.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		sprCallOut.setAlpha(0);
		
		
		final Text txtName = new Text(0, 0, Cons.font, pItem.name);
		// The text is centred in the bubble first, then scaled by the smaller of two ratios to fit
		// within 75% of the bubble's width and height; for example, a 300x40 text in a 200x100
		// bubble gets min(0.5, 1.875) = 0.5.
		txtName.setPosition(
				0 + (sprCallOut.getWidth() - txtName.getWidth()) / 2,
				0 + (sprCallOut.getHeight() - txtName.getHeight()) / 2);
		txtName.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		txtName.setAlpha(0);
		txtName.setScale(Math.min(
				sprCallOut.getWidth() * 0.75f / txtName.getWidth(),
				sprCallOut.getHeight() * 0.75f / txtName.getHeight()));
		txtName.setColor(0, 0, 0);
		
		// The back button is centred horizontally and straddles the bubble's bottom edge, with
		// half its height below.
		pBackButton.setPosition(
				(sprCallOut.getWidth() - pBackButton.getWidth()) / 2,
				sprCallOut.getHeight() - pBackButton.getHeight() / 2);
		
		sprCallOut.attachChild(txtName);
		sprCallOut.attachChild(pBackButton);
		
		sprOwl.attachChild(sprCallOut);

		///////////////////////////////////////////////////////////////////////////////////
		// Apply some effects
		
		/////////// Apply rotation effect
		final AlphaModifier effectShowCallOut = new AlphaModifier(1.5f, 0, 1);
		// The branch swings from -90 to 10 degrees over 2 s with a bounce, and only when it stops
		// do the bubble, the text and the button fade in over 1.5 s.
		RotationModifier effectRotateTree = new RotationModifier(2, -90, 10, new IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// Two targets get deep copies and the third gets the original, so each entity runs
				// its own instance of the modifier.
				sprCallOut.registerEntityModifier(effectShowCallOut.deepCopy());
				pBackButton.registerEntityModifier(effectShowCallOut.deepCopy());
				txtName.registerEntityModifier(effectShowCallOut);
			}
		}, EaseBounceOut.getInstance());
		
		sprBranch.registerEntityModifier(effectRotateTree);
		
		// The 4 s timer covers the 2 s swing plus the 1.5 s fade, with 0.5 s to spare.
		pAttachmentLayer.registerUpdateHandler(new TimerHandler(4, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				isInEffect = false;
				
				if (pOnEffectComplete != null) {
					Cons.handler.post(pOnEffectComplete);
				}
			}
		}));
	}
	
	/**
	 * Flies each category item along its own random curve to its target, leaving a particle trail,
	 * over 3 s.
	 */
	public static void createCategoryMoveObjectInEffect(Sprite[] pItems, final DataManager.CategoryInfo pCategoryInfo, final Entity pEffectLayer, final Runnable pOnEffectCompleted) {
		
		isInEffect = true;
		
		ParticleSystem[] ps = new ParticleSystem[pItems.length];
		
		for (int i = 0; i < pItems.length; i++) {
			// Item i pairs with entry i of the category info, so that list needs at least as many
			// entries as pItems; the stored x and y are centre points, so half the sprite size is
			// subtracted to get the top-left position.
			pItems[i].registerEntityModifier( 
					createRandomBezierPath(3,
							pItems[i].getX(), pCategoryInfo.items.get(i).x - pItems[i].getWidth() / 2,
							pItems[i].getY(), pCategoryInfo.items.get(i).y - pItems[i].getHeight() / 2,
							EaseSineOut.getInstance()));
		}
		
		for (int i = 0; i < pItems.length; i++) {
			// Each trail is built from its item sprite and given a life time with arguments 3 and
			// 5.
			ps[i] = ParticleSystemFactory.createCategoryTrailParticleSystem(pItems[i]);
			pEffectLayer.attachChild(ps[i]);
			ParticleSystemFactory.setParticleSystemLifeTime(ps[i], 3, 5);
		}
		
		pEffectLayer.registerUpdateHandler(new TimerHandler(3, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				isInEffect = false;
				
				if (pOnEffectCompleted != null) {
					Cons.handler.post(pOnEffectCompleted);
				}
			}
		}));
	}
	
	/**
	 * Bursts particles at the centre of the selected item and fades every item and every question
	 * mark to transparent over 0.5 s.
	 */
	public static void createCategorySelectedHideEffect(Sprite pSelectedItem, Sprite[] pItems, Sprite [] pQuestionMarks, final Entity pLayerEffect, final Runnable pOnEffectCompleted) {
		isInEffect = true;
		
		pLayerEffect.attachChild(
				ParticleSystemFactory.createCategoryItemSelectParticleSystem(
						pSelectedItem.getX() + pSelectedItem.getWidth() / 2,
						pSelectedItem.getY() + pSelectedItem.getHeight() / 2));
		
		for (int i = 0; i < pQuestionMarks.length; i++) {
			// Null entries in the question mark array are skipped, so items without a mark are
			// allowed.
			if (pQuestionMarks[i] != null) {
				pQuestionMarks[i].registerEntityModifier(new AlphaModifier(0.5f, 1, 0));
			}
		}
		
		for (int i = 0; i < pItems.length; i++) {
			pItems[i].registerEntityModifier(new AlphaModifier(0.5f, 1, 0));
		}
		
		pLayerEffect.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (pOnEffectCompleted != null) {
					Cons.handler.post(pOnEffectCompleted);
				}
			}
		}));
	}
	
	/**
	 * Fades every item and its question mark back in from alpha 0 over 0.75 s.
	 */
	public static void createCategoryReturnedEffect(Sprite[] pItems, Sprite [] pQuestionMarks, final Runnable pOnEffectCompleted) {
		isInEffect = true;
		
		for (int i = 0; i < pItems.length; i++) {
			pItems[i].setAlpha(0);
			pItems[i].setVisible(true);
			pItems[i].registerEntityModifier(new AlphaModifier(0.75f, 0, 1));
			
			// Question marks are indexed by the item index, so that array must be at least as long
			// as pItems; null entries are skipped.
			if (pQuestionMarks[i] != null) {
				pQuestionMarks[i].setAlpha(0);
				pQuestionMarks[i].registerEntityModifier(new AlphaModifier(0.75f, 0, 1));
			}
		}
		
		pItems[0].registerUpdateHandler(new TimerHandler(0.75f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				isInEffect = false;
				
				if (pOnEffectCompleted != null) {
					Cons.handler.post(pOnEffectCompleted);
				}
			}
		}));
	}
	
	/**
	 * The two arrays are parallel: shape i is hidden using the scaled size of
	 * pUsingSizeOfShape[i].
	 */
	public static void scrambleObjectsOusideOfTheScreen(Shape[] pShape, Shape[] pUsingSizeOfShape) {
		for (int i = 0; i < pShape.length; i++) {
			setEntityToRandomPlaceOutsideOfScreen(pShape[i], pUsingSizeOfShape[i]);
		}
	}
	
	public static void scrambleObjectsOusideOfTheScreen(Shape[] pShapes) {
		for (int i = 0; i < pShapes.length; i++) {
			setEntityToRandomPlaceOutsideOfScreen(pShapes[i]);
		}
	}
	
	/**
	 * Flies each splash piece along a random curve to (pX[i], pY[i]) over 4 s while the logo fades
	 * out, then fades the pieces out over the next 2 s.
	 */
	public static void createSplashEffect(Sprite[] pPieces, float[] pX, float[] pY, Sprite sprLogo, Entity pAttachmentEntity, final Runnable pOnEffectComplete) {
		isInEffect = true;
		
		ParticleSystem ps = ParticleSystemFactory.createSplashScreenParticleSystem();
		
		pAttachmentEntity.attachChild(ps);
		ParticleSystemFactory.setParticleSystemLifeTime(ps, 4, 8);
		
		for (int i = 0; i < pPieces.length; i++) {
			pPieces[i].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			pPieces[i].setAlpha(0.5f);
			
			float x = pPieces[i].getX();
			float y = pPieces[i].getY();
			
			// The control X falls at a random point between the piece's start and end x; the
			// control Y lies up to 199 px above or below the end y.
			float cx = pPieces[i].getX() + (pX[i] - pPieces[i].getX()) * Cons.random.nextFloat();
			int offsetY = Cons.random.nextInt(200);
			float cy = (Cons.random.nextBoolean() ? -1 : 1) * offsetY + pY[i];
			float ex = pX[i];
			float ey = pY[i];
			
			EaseSineOut ease = EaseSineOut.getInstance();
			
			QuadraticBezierMoveModifier effectMove = new QuadraticBezierMoveModifier(4, x, y, cx, cy, ex, ey, ease);
			
			pPieces[i].registerEntityModifier(effectMove);
			// This fade runs alongside the move; its 4 s delay makes it begin only once the piece
			// has landed.
			pPieces[i].registerEntityModifier(new SequenceEntityModifier(new DelayModifier(4), new AlphaModifier(2, 0.5f, 0)));
		}
		
		sprLogo.registerEntityModifier(new AlphaModifier(4, 1, 0));
		
		// The pieces finish fading at 6 s, so the 8 s timer fires 2 s after the screen has
		// cleared.
		pPieces[0].registerUpdateHandler(new TimerHandler(8, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				isInEffect = false;
				
				if (pOnEffectComplete != null) {
					Cons.handler.post(pOnEffectComplete);
				}
			}
		}));
	}
	
	/**
	 * Slides the left curtain from x 0 to fully off the left edge and the right curtain off the
	 * right edge over 2 s, then hides both.
	 */
	public static void createCurtainOpenEffect(final Sprite[] pCurtainSprites, final Runnable pOnEffectComplete) {
		isInEffect = true;
		
		pCurtainSprites[0].setVisible(true);
		pCurtainSprites[1].setVisible(true);

		pCurtainSprites[0].registerEntityModifier(new MoveXModifier(2, 0, - pCurtainSprites[0].getWidth() , EaseSineOut.getInstance()));
		pCurtainSprites[1].registerEntityModifier(new MoveXModifier(2, Cons.CAM_WIDTH - pCurtainSprites[1].getWidth(), Cons.CAM_WIDTH , EaseSineOut.getInstance()));
		
		pCurtainSprites[0].registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				pCurtainSprites[0].setVisible(false);
				pCurtainSprites[1].setVisible(false);
				isInEffect = false;
				// Clears the flag that the close effect raises, so a close and an open bracket one
				// scene change.
				Cons.isChangingScene = false;
				
				if (pOnEffectComplete != null) {
					Cons.handler.post(pOnEffectComplete);
				}
			}
		}));
	}
	
	/**
	 * Mirrors the open effect: both curtains slide in from off screen until they cover the two
	 * sides, and they stay visible afterwards to hide the scene swap.
	 */
	public static void createCurtainCloseEffect(final Sprite[] pCurtainSprites, final Runnable pOnEffectComplete) {
		isInEffect = true;
		Cons.isChangingScene = true;
		
		pCurtainSprites[0].setVisible(true);
		pCurtainSprites[1].setVisible(true);

		pCurtainSprites[0].registerEntityModifier(new MoveXModifier(2, - pCurtainSprites[0].getWidth(), 0 , EaseSineOut.getInstance()));
		// The right curtain ends with its right edge at CAM_WIDTH, and the left one ends at x 0.
		pCurtainSprites[1].registerEntityModifier(new MoveXModifier(2, Cons.CAM_WIDTH, Cons.CAM_WIDTH - pCurtainSprites[1].getWidth() , EaseSineOut.getInstance()));
		
		pCurtainSprites[0].registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				isInEffect = false;
				
				if (pOnEffectComplete != null) {
					Cons.handler.post(pOnEffectComplete);
				}
			}
		}));
	}
}
