// Stand-in for AndEngine's ColorBackground: the clear colour, recorded only.
package org.anddev.andengine.entity.scene.background;

public class ColorBackground {
	public final float mRed;
	public final float mGreen;
	public final float mBlue;

	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}
