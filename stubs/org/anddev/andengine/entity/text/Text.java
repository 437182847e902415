// Stand-in for AndEngine's Text: a rectangle measured with its font (widest line by line height times lines).
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends RectangularShape {
	private final String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, 0, 0);
		mText = pText;
		final String[] lines = pText.split("\n", -1);
		float width = 0;
		for (final String line : lines) {
			width = Math.max(width, pFont.getStringWidth(line));
		}
		mWidth = width;
		mHeight = pFont.getLineHeight() * lines.length;
	}

	public String getText() {
		return mText;
	}
}
