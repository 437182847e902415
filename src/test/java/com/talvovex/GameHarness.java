package com.talvovex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.talvovex.common.Cons;
import com.talvovex.extendedcomponents.PieceSprite;
import com.talvovex.extendedcomponents.SpriteButton;
import com.talvovex.extendedcomponents.ThumbnailSprite;
import com.talvovex.kidpuzzleworldadfree.KidPuzzleWorldActivity;
import com.talvovex.kidpuzzleworldadfree.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the game as Android would and drives it like a player: game time, touches in scene coordinates, keys. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
	protected ActivityController<KidPuzzleWorldActivity> controller;
	protected KidPuzzleWorldActivity activity;

	/**
	 * Statics in Cons outlive each test. Clearing them stops a scene change or back handler left
	 * by an earlier test from affecting the next one.
	 */
	@Before
	public void resetStatics() {
		Cons.isChangingScene = false;
		Cons.onBackKeyPressed = null;
		// Loads that the game hands to an AsyncTask finish before the game time that follows.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(final Runnable pRunnable) {
				// Runs on the calling thread, before execute returns.
				pRunnable.run();
			}
		});
	}

	protected KidPuzzleWorldActivity start() {
		// setup() takes the activity through create, start and resume before returning.
		controller = Robolectric.buildActivity(KidPuzzleWorldActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	/** Starts the game and lets the splash run into the menu. */
	protected KidPuzzleWorldActivity startToMenu() {
		start();
		// Nine seconds covers the splash. StartTest finds the menu's four layers by 8.5 s.
		advance(9);
		return activity;
	}

	protected static void advance(final double pSeconds) {
		// Only the main looper's clock moves. Tasks due within the span run. The cast drops
		// fractions of a millisecond, so 0.05 s becomes 50 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	protected void touch(final int pAction, final float pSceneX, final float pSceneY) {
		final View surface = activity.findViewById(R.id.AndEngineGameScreen);
		final long now = SystemClock.uptimeMillis();
		// Scene coordinates are scaled to the surface's pixel size. On a surface twice CAM_WIDTH
		// wide, scene x 100 becomes 200.
		final MotionEvent event = MotionEvent.obtain(now, now, pAction,
				pSceneX * surface.getWidth() / Cons.CAM_WIDTH, pSceneY * surface.getHeight() / Cons.CAM_HEIGHT, 0);
		surface.dispatchTouchEvent(event);
		// The event is recycled after dispatch and must not be used again.
		event.recycle();
		// Each touch is followed by 50 ms of game time, so the game handles it before the next one
		// arrives.
		advance(0.05);
	}

	protected void tap(final float pSceneX, final float pSceneY) {
		touch(MotionEvent.ACTION_DOWN, pSceneX, pSceneY);
		touch(MotionEvent.ACTION_UP, pSceneX, pSceneY);
	}

	protected void drag(final float pFromX, final float pFromY, final float pToX, final float pToY) {
		touch(MotionEvent.ACTION_DOWN, pFromX, pFromY);
		// Four moves, each a further quarter of the way, with the last at the target. From x 0 to
		// 100 they go 25, 50, 75, 100.
		for (int i = 1; i <= 4; i++) {
			touch(MotionEvent.ACTION_MOVE, pFromX + (pToX - pFromX) * i / 4, pFromY + (pToY - pFromY) * i / 4);
		}
		touch(MotionEvent.ACTION_UP, pToX, pToY);
	}

	/** Taps the middle of a shape, wherever its parents have put it. */
	protected void tapOn(final Shape pShape) {
		// The local centre is converted, so the parents' offsets, scale and rotation are included.
		final float[] center = pShape.convertLocalToSceneCoordinates(pShape.getWidth() / 2, pShape.getHeight() / 2);
		tap(center[0], center[1]);
	}

	protected Entity content() {
		return activity.getContentLayer();
	}

	// The menu's layers: background, effects, controls, thumbnail.

	protected ThumbnailSprite thumbnail() {
		return (ThumbnailSprite) content().getChild(3).getChild(0);
	}

	/** Left and right arrow, sound, about, remove-ad, the page dots, then the selection ring. */
	protected Shape control(final int pIndex) {
		return (Shape) content().getChild(2).getChild(pIndex);
	}

	protected Shape dot(final int pCategory) {
		// The dots follow the five buttons, so category 0 is control 5.
		return control(5 + pCategory);
	}

	// The category screen's layers: background, effects, items, game, back button.

	/** Taps the menu's thumbnail and waits for the category screen: zoom, curtains, items flying in. */
	protected void openCategory() {
		tapOn(thumbnail());
		advance(9.5);
	}

	protected SpriteButton item(final int pIndex) {
		return (SpriteButton) content().getChild(2).getChild(pIndex);
	}

	protected SpriteButton categoryBackButton() {
		return (SpriteButton) content().getChild(4).getChild(0);
	}

	/** The puzzle's layers: background objects, shadow and picture, placed pieces, movable pieces, HUD, effects. */
	protected Entity game() {
		return content().getChild(3);
	}

	/** Taps an item and waits until its pieces take touches; returns the pieces in index order. */
	protected ArrayList<PieceSprite> openPuzzle(final int pItem) {
		tapOn(item(pItem));
		advance(7);
		final ArrayList<PieceSprite> pieces = new ArrayList<PieceSprite>();
		for (int i = 0; i < game().getChild(3).getChildCount(); i++) {
			pieces.add((PieceSprite) game().getChild(3).getChild(i));
		}
		return pieces;
	}

	protected Sprite shadow() {
		return (Sprite) game().getChild(1).getChild(0);
	}

	/**
	 * Drags a piece by a point near its bottom-right corner (clear of the back button) so that its
	 * top-left lands at the given offset from its place on the shadow.
	 */
	protected void dragPiece(final PieceSprite pPiece, final float pOffsetX, final float pOffsetY) {
		// The same grab offset is added at the target, so the top-left lands where asked. A 120×80
		// piece is held at (110, 70).
		final float grabX = pPiece.getWidth() - 10, grabY = pPiece.getHeight() - 10;
		final float[] from = pPiece.convertLocalToSceneCoordinates(grabX, grabY);
		// Target is the shadow's position, plus the piece's place on it, plus the offset, plus the
		// grab point.
		drag(from[0], from[1], shadow().getX() + pPiece.positionX + pOffsetX + grabX, shadow().getY() + pPiece.positionY + pOffsetY + grabY);
	}

	/** Places every piece, the last registered (topmost) first, and lets the snaps finish. */
	protected void solve(final ArrayList<PieceSprite> pPieces) {
		for (int i = pPieces.size() - 1; i >= 0; i--) {
			dragPiece(pPieces.get(i), 0, 0);
		}
		advance(1.2);
	}

	protected static boolean atlasHolds(final Sprite pSprite, final String pAssetPath) {
		final BitmapTextureAtlas atlas = (BitmapTextureAtlas) pSprite.getTextureRegion().getTexture();
		// Matches on the text form of the sources, so a path that is a prefix of another path also
		// counts.
		return atlas.getTextureAtlasSources().toString().contains(pAssetPath);
	}
}
