// Stand-in for the ad SDK's notify thread k: notifies, once, every URL still marked "false".
package com.talvovex.kidpuzzleworldadfree.mobi.vserv.android.ads;

import java.util.ArrayList;

public class k extends Thread {
	private final VservAdController controller;

	public k(VservAdController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		for (String url : new ArrayList<String>(controller.e.keySet())) {
			if ("false".equals(controller.e.get(url))) {
				controller.e.put(url, "true");
				VservAdController.access$2600(controller, url, 1);
			}
		}
	}
}
