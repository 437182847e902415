// Stand-in for AndEngine's Texture: size, pixel format and options of a texture; nothing is uploaded.
package org.anddev.andengine.opengl.texture;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

public abstract class Texture {
	protected final int mWidth;
	protected final int mHeight;
	protected final PixelFormat mPixelFormat;
	protected final TextureOptions mTextureOptions;
	private boolean mUpdateOnHardwareNeeded = false;

	public Texture(final int pWidth, final int pHeight, final PixelFormat pPixelFormat, final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
		mPixelFormat = pPixelFormat;
		mTextureOptions = pTextureOptions;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public boolean isUpdateOnHardwareNeeded() {
		return mUpdateOnHardwareNeeded;
	}

	public void setUpdateOnHardwareNeeded(final boolean pUpdateOnHardwareNeeded) {
		mUpdateOnHardwareNeeded = pUpdateOnHardwareNeeded;
	}

	/** Only reached with a GL context, which the stand-in never has: fills new texture storage. */
	public void loadToHardware(final GL10 pGL) throws IOException {
		// AndEngine also creates and binds a GL texture and clears the update flag here; this stub
		// only writes.
		writeTextureToHardware(pGL);
	}

	/** Only reached with a GL context, which the stand-in never has. */
	protected abstract void writeTextureToHardware(GL10 pGL);

	public enum PixelFormat {
		RGBA_8888(GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE);

		private final int mGLFormat;
		private final int mGLType;

		private PixelFormat(final int pGLFormat, final int pGLType) {
			mGLFormat = pGLFormat;
			mGLType = pGLType;
		}

		public int getGLFormat() {
			return mGLFormat;
		}

		public int getGLType() {
			return mGLType;
		}
	}
}
