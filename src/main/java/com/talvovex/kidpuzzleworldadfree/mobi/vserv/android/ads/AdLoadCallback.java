/*
 * Reports an ad load outcome: failure, no fill, or success with the VservAd.
 */
package com.talvovex.kidpuzzleworldadfree.mobi.vserv.android.ads;

public interface AdLoadCallback {
	public void onLoadFailure();

	public void onLoadSuccess(VservAd vservAd);

	public void onNoFill();
}
