// Stand-in for AndEngine's BlackPawnTextureBuilder: places sources in rows with the given padding.
package org.anddev.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BlackPawnTextureBuilder<T> {
	private final int mPadding;

	public BlackPawnTextureBuilder(final int pPadding) {
		mPadding = pPadding;
	}

	/**
	 * Fills rows in list order, not by AndEngine's binary-tree packing, and a source that fits
	 * nowhere throws IllegalArgumentException.
	 */
	public void pack(final BitmapTextureAtlas pTextureAtlas, final ArrayList<IBitmapTextureAtlasSource> pSources) {
		final ArrayList<IBitmapTextureAtlasSource> sources = new ArrayList<IBitmapTextureAtlasSource>(pSources);
		pTextureAtlas.clearTextureAtlasSources();
		int x = 0, y = 0, rowHeight = 0;
		for (final IBitmapTextureAtlasSource source : sources) {
			if (x + source.getWidth() > pTextureAtlas.getWidth()) {
				x = 0;
				y += rowHeight + mPadding;
				rowHeight = 0;
			}
			pTextureAtlas.addTextureAtlasSource(source, x, y);
			x += source.getWidth() + mPadding;
			rowHeight = Math.max(rowHeight, source.getHeight());
		}
	}
}
