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
	final Hashtable<String, String> notifyUrls = new Hashtable<String, String>();
	/** Set when notifyOnce was asked for. */
	boolean notifyOnceCalled;
	/** The state that showState shows; 5 is the skip page. */
	int state;
	final Handler handler = new Handler(Looper.getMainLooper());
	/** The state showState last ran with. */
	int shownState;
	final Runnable showState = new Runnable() {
		@Override
		public void run() {
			shownState = state;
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

	String encodeHash(String md5Hex) {
		return URLEncoder.encode(md5Hex);
	}

	void sendNotify(String url, int type) {
		synchronized (notifiedUrls) {
			notifiedUrls.add(url);
			notifiedTypes.add(type);
		}
	}
}
