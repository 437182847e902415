/*
 * Same outcomes as AdLoadCallback, but success delivers a View, plus a progress-bar hook.
 */
package com.talvovex.kidpuzzleworldadfree.mobi.vserv.android.ads;

import android.view.View;

public interface IAddCallback {
	public void onLoadFailure();

	public void onLoadSuccess(View view);

	public void onNoFill();

	public void showProgressBar();
}
