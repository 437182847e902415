// Stand-in for AndEngine's AnimatedSprite: steps the tile index through frames as game time passes.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mLoopsLeft;
	private int mFrame;
	private float mFrameSeconds;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	/** pLoopCount -1 repeats forever; otherwise the frames run that many extra times. */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoopsLeft = pLoopCount;
		mFrame = 0;
		mFrameSeconds = 0;
		setCurrentTileIndex(pFrames[0]);
	}

	/**
	 * Skips super, unlike AndEngine, whose AnimatedSprite first runs its entity update.
	 */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mFrames == null) {
			return;
		}
		mFrameSeconds += pSecondsElapsed;
		while (mFrames != null && mFrameSeconds * 1000 >= mFrameDurations[mFrame]) {
			mFrameSeconds -= mFrameDurations[mFrame] / 1000f;
			mFrame++;
			if (mFrame == mFrames.length) {
				if (mLoopsLeft == 0) {
					mFrames = null;
					return;
				}
				if (mLoopsLeft > 0) {
					mLoopsLeft--;
				}
				mFrame = 0;
			}
			setCurrentTileIndex(mFrames[mFrame]);
		}
	}
}
