// Stand-in for AndEngine's BuildableBitmapTextureAtlas: an atlas whose sources a builder places.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureBuilder;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	public BuildableBitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pWidth, pHeight, pTextureOptions);
	}

	public void build(final BlackPawnTextureBuilder<IBitmapTextureAtlasSource> pTextureBuilder) {
		pTextureBuilder.pack(this, mTextureAtlasSources);
	}
}
