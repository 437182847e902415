/*
 * Checks how ExtendedCamera handles its bounds, chasing, stretching to a rectangle and background,
 * mapping touches from the surface and the camera scene, visibility tests and HUD updates. The
 * camera starts at (10, 20) with a size of 800 by 480, and each test gets its own camera.
 */
package com.talvovex.extendedcomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendedCameraTest {
	private final ExtendedCamera camera = new ExtendedCamera(10, 20, 800, 480);

	private static TouchEvent at(float pX, float pY) {
		return new TouchEvent(pX, pY, TouchEvent.ACTION_DOWN, 0);
	}

	@Test
	public void boundsFollowTheRectangleAndStretchTheBackground() {
		// The centre x is 10 + 800 / 2.
		assertEquals(410, camera.getCenterX(), 0);
		assertEquals(800, camera.getWidth(), 0);
		camera.setCenter(500, 300);
		// Centring at (500, 300) moves the minimum to 500 - 400 and 300 - 240.
		assertEquals(100, camera.getMinX(), 0);
		assertEquals(60, camera.getMinY(), 0);
		camera.offsetCenter(-100, 0);
		// Moving the centre left by 100 gives a centre of 400, so the bounds run from 0 to 800.
		assertEquals(0, camera.getMinX(), 0);
		assertEquals(800, camera.getMaxX(), 0);

		// Each update centres the camera on the chased entity.
		camera.setChaseEntity(new Rectangle(300, 200, 100, 60));
		camera.onUpdate(0.1f);
		// The 100 by 60 rectangle at (300, 200) has its centre at (350, 230).
		assertEquals(350, camera.getCenterX(), 0);
		assertEquals(230, camera.getCenterY(), 0);
		// The chase is cleared so that the next update does not recentre the camera on the
		// rectangle.
		camera.setChaseEntity(null);

		Rectangle rectangle = new Rectangle(50, 40, 720, 480);
		Rectangle background = new Rectangle(0, 0, 360, 240);
		camera.setCameraRectangle(rectangle);
		camera.setCameraBackground(background);
		rectangle.setScale(2);
		camera.onUpdate(0.1f);
		assertEquals(50, camera.getMinX(), 0);
		// The bounds take the rectangle's scaled size: 50 + 720 * 2 is 1490 and 40 + 480 * 2 is
		// 1000.
		assertEquals(1490, camera.getMaxX(), 0);
		assertEquals(1000, camera.getMaxY(), 0);
		assertEquals(50, background.getX(), 0);
		// The 360 by 240 background is moved to x 50 and scaled by 4 to 1440 by 960, the
		// rectangle's scaled size.
		assertEquals(4, background.getScaleX(), 0);
		assertEquals(4, background.getScaleY(), 0);
	}

	@Test
	public void surfaceTouchesMapIntoTheBoundsAtEveryRotation() {
		TouchEvent touch = at(200, 120);
		camera.convertSurfaceToSceneTouchEvent(touch, 400, 240);
		// The centre of the 400 by 240 surface maps to the centre of the bounds, 10 + 400 and 20 +
		// 240.
		assertEquals(410, touch.getX(), 0.001);
		assertEquals(260, touch.getY(), 0.001);

		camera.setRotation(180);
		touch = at(100, 60);
		camera.convertSurfaceToSceneTouchEvent(touch, 400, 240);
		// At 180 degrees the point a quarter of the way into the surface lands three quarters of
		// the way into the bounds.
		assertEquals(10 + 800 * 0.75f, touch.getX(), 0.001);
		assertEquals(20 + 480 * 0.75f, touch.getY(), 0.001);

		// A quarter turn about the surface centre, then into the bounds.
		camera.setRotation(90);
		touch = at(200, 60);
		camera.convertSurfaceToSceneTouchEvent(touch, 400, 240);
		// At 90 degrees (200, 60) turns about the surface centre (200, 120) to (260, 120), which
		// is 0.65 and 0.5 of the surface, and those fractions are scaled into the bounds.
		assertEquals(10 + 800 * (260f / 400), touch.getX(), 0.01);
		assertEquals(20 + 480 * (120f / 240), touch.getY(), 0.01);
	}

	@Test
	public void cameraSceneConversionsUndoEachOther() {
		camera.setRotation(30);
		camera.setCameraSceneRotation(20);
		TouchEvent touch = at(300, 200);
		camera.convertSceneToCameraSceneTouchEvent(touch);
		camera.convertCameraSceneToSceneTouchEvent(touch);
		// Converting into the camera scene and back returns the same point, even with both
		// rotations set.
		assertEquals(300, touch.getX(), 0.01);
		assertEquals(200, touch.getY(), 0.01);

		camera.setRotation(0);
		camera.setCameraSceneRotation(0);
		touch = at(300, 200);
		camera.convertSceneToCameraSceneTouchEvent(touch);
		// With no rotation, the conversion only subtracts the bounds' minimum: 300 - 10 and 200 -
		// 20.
		assertEquals(290, touch.getX(), 0.01);
		assertEquals(180, touch.getY(), 0.01);
	}

	@Test
	public void visibilityAndHud() {
		// The bounds run from 10 to 810 and 20 to 500, so the box at (790, 480) overlaps the
		// corner while the box at x 820 lies fully outside.
		assertTrue(camera.isRectangularShapeVisible(new Rectangle(790, 480, 50, 50)));
		assertFalse(camera.isRectangularShapeVisible(new Rectangle(820, 20, 50, 50)));
		assertTrue(camera.isLineVisible(new Line(0, 0, 20, 30)));
		// This line stays below y 500, while the first one crosses into the bounds.
		assertFalse(camera.isLineVisible(new Line(0, 510, 5, 600)));

		HUD hud = new HUD();
		Rectangle onHud = new Rectangle(0, 0, 1, 1);
		onHud.registerEntityModifier(new MoveXModifier(1, 0, 100));
		hud.attachChild(onHud);
		camera.setHUD(hud);
		assertTrue(camera.hasHUD());
		assertSame(camera, hud.getCamera());
		camera.onUpdate(0.5f);
		// Updating the camera also updates its HUD, so the one-second move from 0 to 100 is
		// halfway after 0.5 seconds.
		assertEquals(50, onHud.getX(), 0.01);
	}
}
