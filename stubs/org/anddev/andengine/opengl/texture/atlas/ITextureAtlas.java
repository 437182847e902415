// Stand-in for AndEngine's ITextureAtlas and its state listener.
package org.anddev.andengine.opengl.texture.atlas;

public interface ITextureAtlas<T> {
	public void addTextureAtlasSource(T pTextureAtlasSource, int pTexturePositionX, int pTexturePositionY);

	public void removeTextureAtlasSource(T pTextureAtlasSource, int pTexturePositionX, int pTexturePositionY);

	public void clearTextureAtlasSources();

	public ITextureAtlasStateListener<T> getTextureStateListener();

	public static interface ITextureAtlasStateListener<T> {
		public void onTextureAtlasSourceLoadExeption(ITextureAtlas<T> pTextureAtlas, T pTextureAtlasSource, Throwable pThrowable);
	}
}
