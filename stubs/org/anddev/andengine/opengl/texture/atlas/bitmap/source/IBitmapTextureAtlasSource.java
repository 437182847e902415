// Stand-in for AndEngine's IBitmapTextureAtlasSource: a sized bitmap at a position on an atlas.
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public interface IBitmapTextureAtlasSource {
	public int getTexturePositionX();

	public int getTexturePositionY();

	public void setTexturePositionX(int pTexturePositionX);

	public void setTexturePositionY(int pTexturePositionY);

	public int getWidth();

	public int getHeight();

	public IBitmapTextureAtlasSource deepCopy();

	public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig);
}
