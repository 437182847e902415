// Stand-in for the ad SDK's VservAdController: no ad service or network; notify requests are kept, not sent.
package com.talvovex.kidpuzzleworldadfree.mobi.vserv.android.ads;

import android.os.Handler;
import android.os.Looper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;

public class VservAdController {
	int refreshRate;
	String zoneId;

	/** Notify URLs, each marked "false" until it has been notified and "true" after. */
	final Hashtable<String, String> e = new Hashtable<String, String>();
	/** Set when notifyOnce was asked for. */
	boolean v;
	/** The state the runnable a acts on; 5 shows the skip page. */
	int l;
	final Handler h = new Handler(Looper.getMainLooper());
	/** The state a last ran with. */
	int shownState;
	final Runnable a = new Runnable() {
		@Override
		public void run() {
			shownState = l;
		}
	};

	/** The notify requests that would have been sent, as URL and type. */
	final ArrayList<String> notifiedUrls = new ArrayList<String>();
	final ArrayList<Integer> notifiedTypes = new ArrayList<Integer>();

	/** A VservController that sets this controller's refresh rate and zone. */
	public VservController getController() {
		VservController controller = new VservController();
		controller.adController = this;
		return controller;
	}

	void stopRefresh() {
		refreshRate = 0;
	}

	static String access$3900(VservAdController controller, String md5Hex) {
		return URLEncoder.encode(md5Hex);
	}

	static void access$2600(VservAdController controller, String url, int type) {
		synchronized (controller.notifiedUrls) {
			controller.notifiedUrls.add(url);
			controller.notifiedTypes.add(type);
		}
	}
}
