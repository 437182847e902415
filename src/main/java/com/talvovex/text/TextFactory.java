/*
 * Loads one shared 50-pixel white font from an asset into a texture atlas and builds Text entities
 * that draw with it. initializeFontFactory must run before createStaticText, because the shared
 * font is unset until then.
 */
package com.talvovex.text;

import javax.microedition.khronos.opengles.GL11;

import android.content.Context;
import android.graphics.Color;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureBuilder;

public class TextFactory {
	private static Font mFont;
	
	public static void initializeFontFactory(Context context, Engine engine) {
		BuildableBitmapTextureAtlas fontTexture = new BuildableBitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mFont = FontFactory.createFromAsset(fontTexture, context, 
			"font.ttf", 50, true, Color.WHITE);		

		try {
			// Packs the font's regions into the 512x512 atlas with zero padding, before the
			// texture is handed to the engine.
			fontTexture.build(new BlackPawnTextureBuilder<IBitmapTextureAtlasSource>(0));
		} catch (Exception ex) {
			// do nothing
		}
		
		engine.getTextureManager().loadTexture(fontTexture);
		engine.getFontManager().loadFont(mFont);			
	}
	
	public static Text createStaticText(String text, float height) {
		Text t = new Text(0, 0, mFont, text);
		// Scales the text to the requested height, e.g. a natural height of 60 and a height of 30
		// give scale 0.5.
		t.setScale(height / t.getHeight());
		// Premultiplied-alpha blending, matching the atlas's premultiplied texture option.
		t.setBlendFunction(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);
		return t;
	}
}
