/*
 * Drives a puzzle from a category item. The tests cover dragging and snapping pieces, completing
 * the puzzle (unlock, sounds, finished picture and owl callout) and every way back to the
 * category, including after a restart. Sounds are checked through their play counts taken before
 * and after each action, so earlier plays do not matter. Timing rests on advance(), so each step
 * depends on how far earlier effects have run.
 */
package com.talvovex.sceneandui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.talvovex.GameHarness;
import com.talvovex.common.Config;
import com.talvovex.common.Cons;
import com.talvovex.common.SFX;
import com.talvovex.extendedcomponents.PieceSprite;
import com.talvovex.extendedcomponents.SpriteButton;

import java.util.ArrayList;
import java.util.HashSet;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;

public class UiGameTest extends GameHarness {
	@Test
	public void itemOpensItsPuzzleAndPiecesSnapOnlyNearTheirPlace() {
		startToMenu();
		openCategory();
		tapOn(item(0));
		advance(0.2);
		// The tap adds a particle system as the last child of that content layer.
		assertTrue(content().getChild(1).getChild(content().getChild(1).getChildCount() - 1) instanceof ParticleSystem);
		// The other items fade out while the chosen one opens.
		assertTrue(item(1).getAlpha() < 1);
		advance(2.5);
		// After 2.7 s the shadow is placed at (240, 120).
		assertEquals(240, shadow().getX(), 0.01);
		assertEquals(120, shadow().getY(), 0.01);
		assertEquals(0, content().getChild(2).getChildCount());
		advance(4.5);
		ArrayList<PieceSprite> pieces = new ArrayList<PieceSprite>();
		for (int i = 0; i < 4; i++) {
			pieces.add((PieceSprite) game().getChild(3).getChild(i));
			assertEquals(1, pieces.get(i).getScaleX(), 0);
			// After 7.2 s every piece has spun five full turns (1800°) and is back at scale 1.
			assertEquals(360 * 5, pieces.get(i).getRotation(), 0);
			// Three quarters of the screen take the pieces; the bottom-right one stays free.
			assertFalse(pieces.get(i).getX() >= 360 && pieces.get(i).getY() >= 240);
			assertTrue(Cons.scene.getTouchAreas().contains(pieces.get(i)));
		}

		PieceSprite piece = pieces.get(3);
		// Grabbing 10 px inside the piece's bottom-right corner makes sure the touch lands on the
		// piece.
		float[] grab = piece.convertLocalToSceneCoordinates(piece.getWidth() - 10, piece.getHeight() - 10);
		touch(MotionEvent.ACTION_DOWN, grab[0], grab[1]);
		advance(0.3);
		// A held piece is shown at alpha 0.6.
		assertEquals(0.6f, piece.getAlpha(), 0.001);
		// Dragged far off the right edge it stays inside the screen.
		touch(MotionEvent.ACTION_MOVE, 900, grab[1]);
		// The piece's x is clamped to 720 minus its width, so its right edge meets the screen
		// edge.
		assertEquals(720 - piece.getWidth(), piece.getX(), 0.01);
		touch(MotionEvent.ACTION_UP, 900, grab[1]);

		// 25 px off its place it stays where it was dropped and can be dragged again.
		dragPiece(piece, 25, 0);
		advance(0.5);
		// positionX is the piece's offset inside the shadow, so its free spot is shadow x +
		// positionX + 25.
		assertEquals(shadow().getX() + piece.positionX + 25, piece.getX(), 0.01);
		assertTrue(piece.isMovable());
		assertTrue(Cons.scene.getTouchAreas().contains(piece));

		int correct = SFX.sndPieceCorrect.getPlayCount();
		// An offset of 20 and -20 snaps, although the 25-by-0 offset above did not.
		dragPiece(piece, 20, -20);
		assertFalse(piece.isMovable());
		assertFalse(Cons.scene.getTouchAreas().contains(piece));
		// A snapped piece is locked and removed from the touch areas, and the correct sound plays
		// exactly once.
		assertEquals(correct + 1, SFX.sndPieceCorrect.getPlayCount());
		advance(1.1);
		// Within 1.1 s the piece eases onto its exact place, moves to the game's placed-pieces
		// layer and starts a particle burst.
		assertEquals(shadow().getX() + piece.positionX, piece.getX(), 0.01);
		assertEquals(shadow().getY() + piece.positionY, piece.getY(), 0.01);
		assertEquals(piece.getParent(), game().getChild(2));
		assertTrue(game().getChild(5).getChild(0) instanceof ParticleSystem);
	}

	@Test
	public void lastPieceUnlocksTheItemAndShowsItsNameWithTheOwl() {
		startToMenu();
		openCategory();
		ArrayList<PieceSprite> pieces = openPuzzle(1);
		int completed = SFX.sndAllPiecesCompleted.getPlayCount();
		// Solving item 1 unlocks only Monkey; Lion stays locked.
		solve(pieces);
		assertTrue(Config.isUnlocked("Jungle", "Monkey"));
		assertFalse(Config.isUnlocked("Jungle", "Lion"));
		assertEquals(completed + 1, SFX.sndAllPiecesCompleted.getPlayCount());
		advance(2);
		// Two seconds after completion the pieces are growing past twice their size and fading.
		assertTrue(pieces.get(0).getScaleX() > 2);
		assertTrue(pieces.get(0).getAlpha() < 1);

		advance(3.5);
		// By 5.5 s the finished picture is fully shown at scale 1, and only one child is left in
		// the first game layer.
		Sprite picture = (Sprite) game().getChild(1).getChild(1);
		assertTrue(picture.isVisible());
		assertEquals(1, picture.getScaleX(), 0);
		assertEquals(1, picture.getAlpha(), 0);
		assertTrue(atlasHolds(picture, "jungle/1.png"));
		assertEquals(1, game().getChild(0).getChildCount());

		int owl = SFX.sndOwlSound.getPlayCount();
		advance(3);
		// The branch holds the owl, the owl holds the callout, and the callout holds the name text
		// and the back button.
		Sprite branch = (Sprite) game().getChild(4).getChild(0);
		AnimatedSprite owlSprite = (AnimatedSprite) branch.getChild(0);
		Entity callout = owlSprite.getChild(0);
		assertEquals(owl + 1, SFX.sndOwlSound.getPlayCount());
		advance(3.5);
		// After the owl arrives, the branch rests tilted at 10°.
		assertEquals(10, branch.getRotation(), 0.01);
		assertEquals("Monkey", ((Text) callout.getChild(0)).getText());
		assertEquals(1, callout.getAlpha(), 0);
		SpriteButton back = (SpriteButton) callout.getChild(1);
		assertTrue(Cons.scene.getTouchAreas().contains(back));
		float[] backCenter = back.convertLocalToSceneCoordinates(back.getWidth() / 2, back.getHeight() / 2);
		// The back button's centre must lie inside the 720 by 480 screen.
		assertTrue(backCenter[0] > 0 && backCenter[0] < 720 && backCenter[1] > 0 && backCenter[1] < 480);
		advance(5);
		// The owl calls again within the next five seconds.
		assertEquals(owl + 2, SFX.sndOwlSound.getPlayCount());
		// The owl blinks: both tiles show within a few seconds.
		HashSet<Integer> tiles = new HashSet<Integer>();
		// Sixty samples 0.05 s apart cover 3 s of animation.
		for (int i = 0; i < 60; i++) {
			tiles.add(owlSprite.getCurrentTileIndex());
			advance(0.05);
		}
		assertEquals(2, tiles.size());
	}

	@Test
	public void everyWayOutOfThePuzzleRebuildsTheCategory() {
		startToMenu();
		openCategory();
		solve(openPuzzle(0));
		advance(13);
		// This reaches the callout's back button along the branch, owl and callout children.
		tapOn((SpriteButton) game().getChild(4).getChild(0).getChild(0).getChild(0).getChild(1));
		advance(1);
		// Leaving empties the game layer. Item 0 now shows its full picture with no overlay child,
		// while item 1 keeps its shadow and overlay. The faded items are back at alpha 1 and
		// touchable.
		assertEquals(0, game().getChildCount());
		assertTrue(atlasHolds(item(0), "jungle/0.png"));
		assertEquals(0, item(0).getChildCount());
		assertTrue(atlasHolds(item(1), "jungle/shadow1.png"));
		assertEquals(1, item(1).getChildCount());
		assertEquals(1, item(2).getAlpha(), 0);
		assertTrue(Cons.scene.getTouchAreas().contains(item(2)));

		openPuzzle(1);
		tapOn(categoryBackButton());
		advance(1);
		assertEquals(0, game().getChildCount());
		assertTrue(Cons.scene.getTouchAreas().contains(item(1)));

		openPuzzle(2);
		// The hardware back key is consumed, as true shows, and leaves the puzzle like the
		// on-screen button does.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		advance(1);
		assertEquals(0, game().getChildCount());
		assertEquals(3, content().getChild(2).getChildCount());

		// After a restart, item 0 is still shown unlocked, so the unlock outlives the activity.
		controller.pause().stop().destroy();
		startToMenu();
		openCategory();
		assertTrue(atlasHolds(item(0), "jungle/0.png"));
		assertEquals(0, item(0).getChildCount());
	}
}
