/*
 * Checks the ad classes against a VservAdController built in the test: refresh limits and zone
 * storage through the controller's getController() object, and the JavaScript bridge's notify
 * URLs, their MD5 signatures, notifyOnce and the skip page. The adController's notifiedUrls,
 * notifiedTypes and shownState fields record what was sent and shown.
 */
package com.talvovex.kidpuzzleworldadfree.mobi.vserv.android.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VservTest {
	private final VservAdController adController = new VservAdController();
	private final VservAdControllerInterface js = new VservAdControllerInterface(adController);

	/**
	 * An independent MD5 hex: BigInteger reads the digest as positive, and %032x pads it to 32
	 * lowercase digits.
	 */
	private static String md5Hex(String text) throws Exception {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes())));
	}

	@Test
	public void controllerClampsRefreshStopsAtZeroAndStoresZone() {
		VservController controller = adController.getController();
		controller.setRefresh(10);
		// A refresh of 10 is raised to 30, while 30 and 45 are kept as they are.
		assertEquals(30, adController.refreshRate);
		controller.setRefresh(30);
		assertEquals(30, adController.refreshRate);
		controller.setRefresh(45);
		assertEquals(45, adController.refreshRate);
		controller.setRefresh(0);
		assertEquals(0, adController.refreshRate);
		controller.setRefresh(45);
		controller.setRefresh(-3);
		// A negative refresh is stored as 0, the same as 0 itself.
		assertEquals(0, adController.refreshRate);
		controller.setZone("zone-7");
		assertEquals("zone-7", adController.zoneId);
	}

	@Test
	public void notifyUrlsAreAddedOnceAndSignedWithTheMd5() throws Exception {
		js.addNotifyUrlsToHashTable("http://a.test/n?x=1");
		// The URL is marked sent by hand, so re-adding it must keep "true".
		adController.notifyUrls.put("http://a.test/n?x=1", "true");
		js.addNotifyUrlsToHashTable("http://a.test/n?x=1");
		assertEquals("true", adController.notifyUrls.get("http://a.test/n?x=1"));

		js.addNotifyUrlsToHashTable("http://a.test/n?x=2", "payload");
		js.addNotifyUrlsToHashTable("http://a.test/n?x=2", "payload");
		// The second add with the same payload gives the same signed key, so the map holds only
		// two entries.
		assertEquals(2, adController.notifyUrls.size());
		assertEquals("false", adController.notifyUrls.get("http://a.test/n?x=2&ah=" + md5Hex("payload")));

		js.notify("http://a.test/n?x=3", "other");
		// notify sends the signed URL once with type 2 and leaves the map alone.
		assertEquals(Arrays.asList("http://a.test/n?x=3&ah=" + URLEncoder.encode(md5Hex("other"))), adController.notifiedUrls);
		assertEquals(Arrays.asList(2), adController.notifiedTypes);
	}

	@Test
	public void notifyOnceNotifiesEachPendingUrlOnce() throws Exception {
		adController.notifyUrls.put("u1", "false");
		adController.notifyUrls.put("u2", "true");
		adController.notifyUrls.put("u3", "false");
		js.notifyOnce();
		// notifyOnce works on its own thread, so the test polls for up to 2 seconds, 200 times 10
		// ms, until no URL is left pending.
		for (int i = 0; i < 200 && adController.notifyUrls.containsValue("false"); i++) {
			Thread.sleep(10);
		}
		// The extra 50 ms lets a stray second send show up in the count below.
		Thread.sleep(50);
		assertEquals(true, adController.notifyOnceCalled);
		assertEquals(new HashSet<String>(Arrays.asList("true")), new HashSet<String>(adController.notifyUrls.values()));
		// u2 was already marked sent and is skipped; u1 and u3 are each sent once and end up
		// marked "true".
		assertEquals(new HashSet<String>(Arrays.asList("u1", "u3")), new HashSet<String>(adController.notifiedUrls));
		assertEquals(2, adController.notifiedUrls.size());
	}

	@Test
	public void showSkipPagePostsWithStateFive() {
		js.showSkipPage();
		// The state is only shown when the main looper runs the posted runnable, so it is still 0
		// until the looper is idled.
		assertEquals(0, adController.shownState);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, adController.shownState);
	}
}
