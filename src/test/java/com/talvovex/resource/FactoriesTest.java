/*
 * Exercises the factory helpers: text scaled to a height, textures and regions created and placed
 * on atlases and then unloaded, and shapes scattered just outside the screen. Each test calls
 * start() first, because the factories read the running engine through Cons. The texture test is
 * one ordered sequence: later steps reuse the blank atlas and the bitmap region made earlier. The
 * unloads come last because the assertions before them read those same textures and buffers.
 */
package com.talvovex.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.talvovex.GameHarness;
import com.talvovex.common.Cons;
import com.talvovex.extendedcomponents.TransparentBitmapTextureAtlas;
import com.talvovex.sceneandui.EffectFactory;
import com.talvovex.text.TextFactory;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;

public class FactoriesTest extends GameHarness {
	@Test
	public void staticTextIsScaledToTheAskedHeight() {
		start();
		Text text = TextFactory.createStaticText("Lion", 25);
		// The scaled height, not the font's own size, must equal the asked 25 px.
		assertEquals(25, text.getHeightScaled(), 0.001);
		assertEquals("Lion", text.getText());
	}

	@Test
	public void resourceFactoryMakesLoadsAndUnloadsTextures() {
		start();
		TextureManager textures = Cons.engine.getTextureManager();
		TransparentBitmapTextureAtlas blank = ResourceFactory.createBlankTexture(64, 64);
		// The atlas is already loaded in the TextureManager when the factory returns it, with no
		// separate load call.
		assertTrue(textures.isTextureLoaded(blank));
		TextureRegion whole = ResourceFactory.createBlankTextureRegion(128, 64);
		// The region keeps the asked 128 px width, and its texture is 64 px high.
		assertEquals(128, whole.getWidth());
		assertEquals(64, whole.getTexture().getHeight());
		assertTrue(textures.isTextureLoaded(whole.getTexture()));

		TextureRegion fromBitmap = ResourceFactory.createTextureRegionFromSource(64, 64, Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888));
		// The atlas is 64 by 64, but the region takes the bitmap's own 20 by 10 size.
		assertEquals(20, fromBitmap.getWidth());
		assertEquals(10, fromBitmap.getHeight());

		TiledTextureRegion[] arrows = ResourceFactory.createTiledTextureRegionFromAsset(64, 64, "gfx/category/navigator", 2, 1, 2);
		assertEquals(2, arrows.length);
		// Splitting the 64-wide atlas into two columns and one row gives 64 / 2 = 32 px wide and
		// 64 px high tiles, one region for each of the two arrows.
		assertEquals(32, arrows[1].getTileWidth());
		assertEquals(64, arrows[1].getTileHeight());

		TextureRegion placed = ResourceFactory.createTextureRegionFromAsset(blank, "gfx/particlesystem/star0.png", 32, 0, false);
		// With explicit coordinates the source lands at x 32 on the shared blank atlas.
		assertEquals(32, placed.getTexturePositionX());
		assertSame(blank, placed.getTexture());
		TextureRegion alone = ResourceFactory.createTextureRegionFromAsset(blank, "gfx/particlesystem/star1.png", true);
		// After the call with true, the atlas holds one source and the region sits at x 0, so the
		// star0 source placed above is no longer among the atlas's sources.
		assertEquals(1, blank.getTextureAtlasSources().size());
		assertTrue(blank.isUpdateOnHardwareNeeded());
		assertEquals(0, alone.getTexturePositionX());

		Sprite sprite = new Sprite(0, 0, fromBitmap);
		// Unloading a sprite releases its vertex buffer.
		ResourceFactory.unloadResource(sprite);
		assertTrue(BufferObjectManager.getActiveInstance().isBufferObjectUnloaded(sprite.getVertexBuffer()));
		// Unloading a region releases both its texture and its texture buffer.
		ResourceFactory.unloadResource(fromBitmap);
		assertFalse(textures.isTextureLoaded(fromBitmap.getTexture()));
		assertTrue(BufferObjectManager.getActiveInstance().isBufferObjectUnloaded(fromBitmap.getTextureBuffer()));
		// The cast selects the BitmapTextureAtlas overload of unloadResource.
		ResourceFactory.unloadResource((BitmapTextureAtlas) blank);
		assertFalse(textures.isTextureLoaded(blank));
	}

	@Test
	public void scrambleUsesTheOtherShapesScaledSize() {
		start();
		Shape[] shapes = new Shape[40];
		Shape[] sizes = new Shape[40];
		for (int i = 0; i < shapes.length; i++) {
			shapes[i] = new Rectangle(300, 200, 10, 10);
			sizes[i] = new Rectangle(0, 0, 50, 40);
			sizes[i].setScale(2);
		}
		// Each size shape is 50 by 40 at scale 2, so 100 by 80. A shape is therefore placed at x
		// -100 (fully off the left), x 720 (off the right), y -80 or y 480. The other coordinate
		// stays inside the 720 by 480 screen. Forty shapes make it likely that more than one side
		// is used.
		EffectFactory.scrambleObjectsOusideOfTheScreen(shapes, sizes);
		for (Shape shape : shapes) {
			float x = shape.getX(), y = shape.getY();
			boolean leftOrRight = (x == -100 || x == 720) && y >= 0 && y < 480;
			boolean topOrBottom = (y == -80 || y == 480) && x >= 0 && x < 720;
			assertTrue(x + "," + y, leftOrRight || topOrBottom);
		}
	}
}
