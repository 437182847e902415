/*
 * Passes refresh and zone settings into adController, which must be set before either setter is
 * called.
 */
package com.talvovex.kidpuzzleworldadfree.mobi.vserv.android.ads;

public class VservController {

	VservAdController adController;

	public void setRefresh(int refreshRate) {
		// Example: 45 is kept, 10 becomes 30, and 0 or any negative value stops refreshing.
		if (refreshRate > 0) {
			// Refresh rates below 30 are raised to 30
			if (refreshRate < 30) {
				this.adController.refreshRate = 30;
			} else {
				this.adController.refreshRate = refreshRate;
			}
		} else {
			this.adController.stopRefresh();
		}
	}

	public void setZone(String zoneId) {
		this.adController.zoneId = zoneId;
	}
}
