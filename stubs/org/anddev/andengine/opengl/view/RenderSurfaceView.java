// Stand-in for AndEngine's RenderSurfaceView: a plain View (no GL) that tells the engine its size and touches.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;

/**
 * A plain View here, so nothing is drawn, while AndEngine's is a GLSurfaceView that renders the
 * engine.
 */
public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setRenderer(final Engine pEngine) {
		mEngine = pEngine;
		if (getWidth() > 0) {
			pEngine.setSurfaceSize(getWidth(), getHeight());
		}
	}

	@Override
	protected void onSizeChanged(final int pWidth, final int pHeight, final int pOldWidth, final int pOldHeight) {
		super.onSizeChanged(pWidth, pHeight, pOldWidth, pOldHeight);
		if (mEngine != null) {
			mEngine.setSurfaceSize(pWidth, pHeight);
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		return mEngine != null && mEngine.onTouch(pMotionEvent);
	}
}
