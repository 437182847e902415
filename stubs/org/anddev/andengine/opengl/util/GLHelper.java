// Stand-in for AndEngine's GLHelper: GL paths that are only reached with a GL context, which the stand-in never has.
package org.anddev.andengine.opengl.util;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.opengl.texture.Texture.PixelFormat;

public class GLHelper {
	public static void setProjectionIdentityMatrix(final GL10 pGL) {
		pGL.glMatrixMode(GL10.GL_PROJECTION);
		pGL.glLoadIdentity();
	}

	public static void glTexSubImage2D(final GL10 pGL, final int pTarget, final int pLevel, final int pX, final int pY, final Bitmap pBitmap, final PixelFormat pPixelFormat) {
		GLUtils.texSubImage2D(pTarget, pLevel, pX, pY, pBitmap, pPixelFormat.getGLFormat(), pPixelFormat.getGLType());
	}
}
