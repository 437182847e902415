// Stand-in for the ad SDK's VservAd: the ad that AdLoadCallback.onLoadSuccess hands over; no ad service is reached.
package com.talvovex.kidpuzzleworldadfree.mobi.vserv.android.ads;

public class VservAd {
}
