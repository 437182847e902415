/*
 * Starts the game, follows the splash through its timed steps, and checks the menu it opens into:
 * its layers, thumbnail, controls and touch areas.
 */
package com.talvovex.kidpuzzleworldadfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvovex.GameHarness;
import com.talvovex.common.Cons;
import com.talvovex.extendedcomponents.SmoothGradientSprite;
import com.talvovex.extendedcomponents.SpriteButton;
import com.talvovex.extendedcomponents.ThumbnailSprite;
import com.talvovex.extendedcomponents.TiledSpriteButton;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class StartTest extends GameHarness {
	@Test
	public void splashRunsEightSecondsThenTheMenuOpensOnTheSavedCategory() {
		start();
		// After start the data, the font and the first curtain already exist, before any game time
		// has passed.
		assertTrue(Cons.data != null && Cons.font != null && activity.getCurtains()[0] != null);
		advance(2);
		// Particles rise from the bottom edge while the pieces fly in.
		ParticleSystem particles = (ParticleSystem) content().getChild(2).getChild(0);
		assertTrue(particles.getParticles().size() > 0);
		for (Particle particle : particles.getParticles()) {
			// A particle younger than half a second may still sit at the bottom edge; any older
			// particle must have risen above y 480.
			assertTrue(particle.getLifeTime() < 0.5f || particle.getY() < 480);
		}
		advance(5);
		// Splash: logo, twelve pieces, effect layer with its particles.
		assertEquals(3, content().getChildCount());
		assertEquals(12, content().getChild(1).getChildCount());
		// By 7 seconds the first curtain is hidden.
		assertFalse(activity.getCurtains()[0].isVisible());

		advance(1.5);
		// At 8.5 seconds the menu has replaced the splash, with four layers and a gradient
		// background.
		assertEquals(4, content().getChildCount());
		assertTrue(content().getChild(0).getChild(0) instanceof SmoothGradientSprite);
		ThumbnailSprite thumbnail = (ThumbnailSprite) content().getChild(3).getChild(0);
		assertEquals(450, thumbnail.getWidth(), 0);
		assertEquals(300, thumbnail.getHeight(), 0);
		// On a first start the menu opens on the jungle category with a 450 by 300 thumbnail.
		assertTrue(atlasHolds(thumbnail, "gfx/data/jungle/background_complete.png"));

		Entity controls = content().getChild(2);
		SpriteButton left = (SpriteButton) controls.getChild(0), right = (SpriteButton) controls.getChild(1);
		// The left arrow is hidden while the right one shows, and the sound button shows tile 0.
		assertFalse(left.isVisible());
		assertTrue(right.isVisible());
		assertEquals(0, ((TiledSpriteButton) controls.getChild(2)).getCurrentTileIndex());
		// The remove-ad button at index 4 is hidden and, as checked below, takes no touches.
		assertFalse(controls.getChild(4).isVisible());
		// Arrows, sound, about, remove-ad, one dot per category plus the about page, the ring.
		assertEquals(5 + 15 + 1, controls.getChildCount());
		Sprite ring = (Sprite) controls.getChild(20);
		// The ring is the last control, at index 5 + 15, and sits on the first dot's x.
		assertEquals(controls.getChild(5).getX(), ring.getX(), 0);
		// The menu registers 20 touch areas, among them the thumbnail.
		assertEquals(20, Cons.scene.getTouchAreas().size());
		assertTrue(Cons.scene.getTouchAreas().contains(thumbnail));
		assertFalse(Cons.scene.getTouchAreas().contains(controls.getChild(4)));
	}
}
