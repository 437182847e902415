package com.talvovex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.talvovex.common.Cons;
import com.talvovex.kidpuzzleworldadfree.KidPuzzleWorldActivity;
import com.talvovex.kidpuzzleworldadfree.R;

import java.time.Duration;

import org.anddev.andengine.entity.Entity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as Android would and drives it like a player: game time, touches in scene coordinates, keys. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
	protected ActivityController<KidPuzzleWorldActivity> controller;
	protected KidPuzzleWorldActivity activity;

	@Before
	public void resetStatics() {
		Cons.isChangingScene = false;
		Cons.onBackKeyPressed = null;
	}

	protected KidPuzzleWorldActivity start() {
		controller = Robolectric.buildActivity(KidPuzzleWorldActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	/** Starts the game and lets the splash run into the menu. */
	protected KidPuzzleWorldActivity startToMenu() {
		start();
		advance(9);
		return activity;
	}

	protected static void advance(final double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	protected void touch(final int pAction, final float pSceneX, final float pSceneY) {
		final View surface = activity.findViewById(R.id.AndEngineGameScreen);
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction,
				pSceneX * surface.getWidth() / Cons.CAM_WIDTH, pSceneY * surface.getHeight() / Cons.CAM_HEIGHT, 0);
		surface.dispatchTouchEvent(event);
		event.recycle();
		advance(0.05);
	}

	protected void tap(final float pSceneX, final float pSceneY) {
		touch(MotionEvent.ACTION_DOWN, pSceneX, pSceneY);
		touch(MotionEvent.ACTION_UP, pSceneX, pSceneY);
	}

	protected void drag(final float pFromX, final float pFromY, final float pToX, final float pToY) {
		touch(MotionEvent.ACTION_DOWN, pFromX, pFromY);
		for (int i = 1; i <= 4; i++) {
			touch(MotionEvent.ACTION_MOVE, pFromX + (pToX - pFromX) * i / 4, pFromY + (pToY - pFromY) * i / 4);
		}
		touch(MotionEvent.ACTION_UP, pToX, pToY);
	}

	protected Entity content() {
		return activity.getContentLayer();
	}
}
