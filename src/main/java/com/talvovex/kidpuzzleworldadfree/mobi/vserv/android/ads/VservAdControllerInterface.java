/*
 * Exposes an ad controller to JavaScript in a WebView through @JavascriptInterface methods, and
 * shares the controller's notifyUrls map, state, handler and flags with it. A notify URL goes into
 * the map with the value "false" to mark it pending, optionally signed with an "&ah=" parameter
 * that carries the MD5 hex of a given value. notify sends a signed URL at once with type 2 and
 * does not use the map. notifyOnce sets a flag and starts a NotifyThread on the controller.
 * showSkipPage sets the state to 5 and posts showState to the controller's handler.
 */
package com.talvovex.kidpuzzleworldadfree.mobi.vserv.android.ads;

import android.webkit.JavascriptInterface;

import java.net.URLEncoder;
import java.security.MessageDigest;

public class VservAdControllerInterface {
	private VservAdController controller;

	public VservAdControllerInterface(VservAdController controller) {
		this.controller = controller;
	}

	/**
	 * Returns the lowercase hex MD5 of the text's bytes: 32 characters for the 16-byte digest. Any
	 * exception, including a null text, is printed and gives "".
	 */
	private static String computeMd5Hex(String text) {
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(text.getBytes());
			byte[] digest = md5.digest();
			char[] hex = new char[digest.length << 1];
			int k = 0;
			int n = 0;
			while (true) {
				if (n >= digest.length) {
					text = new String(hex);
					break;
				}
				// >> binds tighter than &, so this takes the high nibble, and the mask drops the
				// sign bits; for byte 0xA7 (-89), -89 >> 4 is -6 and -6 & 0xF is 10, giving 'a'.
				hex[k++] = hexDigits[0xF & digest[n] >> 4];
				// The low nibble follows, so 0xA7 becomes "a7".
				hex[k++] = hexDigits[0xF & digest[n]];
				n += 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			text = "";
		}
		return text;
	}

	@JavascriptInterface
	public void addNotifyUrlsToHashTable(String notifyUrl) {
		// A URL already in the map keeps its value, so a URL marked "true" is not reset to
		// pending.
		if (!controller.notifyUrls.containsKey(notifyUrl))
			controller.notifyUrls.put(notifyUrl, "false");
	}

	@JavascriptInterface
	public void addNotifyUrlsToHashTable(String notifyUrl, String valueToHash) {
		valueToHash = computeMd5Hex(valueToHash);
		// The hash is part of the key, so one URL with two different payloads gives two entries,
		// while repeating the same payload adds nothing.
		notifyUrl = notifyUrl + "&ah=" + controller.encodeHash(valueToHash);
		if (!controller.notifyUrls.containsKey(notifyUrl)) {
			controller.notifyUrls.put(notifyUrl, "false");
		}
	}

	@JavascriptInterface
	public void notify(String notifyUrl, String valueToHash) {
		valueToHash = computeMd5Hex(valueToHash);
		String signedUrl = notifyUrl + "&ah=" + URLEncoder.encode(valueToHash);
		// The URL is sent straight away with type 2 and never enters notifyUrls.
		controller.sendNotify(signedUrl, 2);
	}

	@JavascriptInterface
	public void notifyOnce() {
		// The flag is set before the thread starts, so it is already true when the thread runs.
		controller.notifyOnceCalled = true;
		new NotifyThread(controller).start();
	}

	@JavascriptInterface
	public void showMsg(String message) {
	}

	@JavascriptInterface
	public void showSkipPage() {
		// The state is set before showState is posted, so the runnable sees 5 when the handler
		// runs it later.
		controller.state = 5;
		controller.handler.post(controller.showState);
	}
}
