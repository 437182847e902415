// Stand-in for the ad SDK's notify thread: notifies, once, every URL still marked "false".
package com.talvovex.kidpuzzleworldadfree.mobi.vserv.android.ads;

import java.util.ArrayList;

public class NotifyThread extends Thread {
	private final VservAdController controller;

	public NotifyThread(VservAdController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		for (String url : new ArrayList<String>(controller.notifyUrls.keySet())) {
			if ("false".equals(controller.notifyUrls.get(url))) {
				controller.notifyUrls.put(url, "true");
				controller.sendNotify(url, 1);
			}
		}
	}
}
