package com.talvovex.kidpuzzleworldadfree.mobi.vserv.android.ads;

public class VservController {

	VservAdController adController;

	public void setRefresh(int paramInt) {
		// A rate of zero or below stops refreshing instead of storing a rate.
		if (paramInt > 0) {
			// Refresh rates below 30 are raised to 30
			if (paramInt < 30) {
				this.adController.refreshRate = 30;
			} else {
				this.adController.refreshRate = paramInt;
			}
		} else {
			this.adController.stopRefresh();
		}
	}

	public void setZone(String paramString) {
		this.adController.zoneId = paramString;
	}
}
