// Stand-in for AndEngine's TextureManager: keeps the set of loaded textures.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager {
	private final HashSet<Texture> mTexturesLoaded = new HashSet<Texture>();

	public synchronized boolean loadTexture(final Texture pTexture) {
		return mTexturesLoaded.add(pTexture);
	}

	public synchronized boolean unloadTexture(final Texture pTexture) {
		return mTexturesLoaded.remove(pTexture);
	}

	/**
	 * True after loadTexture here; AndEngine needs a GL upload first.
	 */
	public synchronized boolean isTextureLoaded(final Texture pTexture) {
		return mTexturesLoaded.contains(pTexture);
	}
}
