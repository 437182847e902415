// Stand-in for AndEngine's Font: a typeface at a size, measured with a Paint; no glyphs are rendered.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
	private final Texture mTexture;
	private final Paint mPaint = new Paint();
	private final Paint.FontMetrics mFontMetrics;

	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		mTexture = pTexture;
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
		mFontMetrics = mPaint.getFontMetrics();
	}

	public float getStringWidth(final String pText) {
		return mPaint.measureText(pText);
	}

	public int getLineHeight() {
		return (int) Math.ceil(mFontMetrics.descent - mFontMetrics.ascent);
	}
}
