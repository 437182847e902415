// Stand-in for AndEngine's TextureOptions: filtering is irrelevant here, only premultiplied alpha is read.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions(false);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true);

	public final boolean mPreMultipyAlpha;

	public TextureOptions(final boolean pPreMultipyAlpha) {
		mPreMultipyAlpha = pPreMultipyAlpha;
	}
}
