package com.talvovex.kidpuzzleworldadfree.mobi.vserv.android.ads;

import android.webkit.JavascriptInterface;

import java.net.URLEncoder;
import java.security.MessageDigest;

public class VservAdController$VservAdControllerInterface {
	private VservAdController controller;

	public VservAdController$VservAdControllerInterface(VservAdController controller) {
		this.controller = controller;
	}

	/**
	 * Returns the lowercase hex MD5 of the string's bytes in the default charset; any failure
	 * prints the trace and returns an empty string.
	 */
	private static String computeMd5Hex(String paramString) {
		char[] arrayOfChar1 = new char[16];
		arrayOfChar1[0] = '0';
		arrayOfChar1[1] = '1';
		arrayOfChar1[2] = '2';
		arrayOfChar1[3] = '3';
		arrayOfChar1[4] = '4';
		arrayOfChar1[5] = '5';
		arrayOfChar1[6] = '6';
		arrayOfChar1[7] = '7';
		arrayOfChar1[8] = '8';
		arrayOfChar1[9] = '9';
		arrayOfChar1[10] = 'a';
		arrayOfChar1[11] = 'b';
		arrayOfChar1[12] = 'c';
		arrayOfChar1[13] = 'd';
		arrayOfChar1[14] = 'e';
		arrayOfChar1[15] = 'f';
		int i = 0;
		try {
			byte[] arrayOfByte1 = paramString.getBytes();
			MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
			byte[] arrayOfByte2 = arrayOfByte1;
			localMessageDigest.update(arrayOfByte2);
			arrayOfByte2 = localMessageDigest.digest();
			int j = arrayOfByte2.length;
			// Each digest byte gives two hex digits, so 16 bytes make 32 characters.
			char[] arrayOfChar2 = new char[j << 1];
			int k = 0;
			int m = i;
			int n = m;
			while (true) {
				if (n >= j) {
					paramString = new String(arrayOfChar2);
					break;
				}
				int i1 = arrayOfByte2[n];
				int i2 = k + 1;
				// High nibble first; for byte 0xA7 the pair written is "a" then "7".
				i1 = 0xF & i1 >> 4;
				char c = arrayOfChar1[i1];
				arrayOfChar2[k] = c;
				int i3 = i2 + 1;
				i1 = 0xF & arrayOfByte2[n];
				c = arrayOfChar1[i1];
				arrayOfChar2[i2] = c;
				n += 1;
				k = i3;
			}
		} catch (Exception localException) {
			localException.printStackTrace();
			paramString = "";
		}
		return paramString;
	}

	@JavascriptInterface
	public void addNotifyUrlsToHashTable(String notifyUrl) {
		// Only new URLs are added, marked "false"; a URL already present keeps its value.
		if (!controller.e.containsKey(notifyUrl))
			controller.e.put(notifyUrl, "false");
	}

	@JavascriptInterface
	public void addNotifyUrlsToHashTable(String paramString1, String paramString2) {
		// The key is the first argument plus "&ah=" and a value built from the MD5 of the second
		// argument, so equal inputs share one entry.
		paramString2 = computeMd5Hex(paramString2);
		paramString1 = new StringBuilder(String.valueOf(paramString1)).append("&ah=")
				.append(VservAdController.access$3900(controller, paramString2)).toString();
		if (!controller.e.containsKey(paramString1)) {
			controller.e.put(paramString1, "false");
		}
	}

	@JavascriptInterface
	public void notify(String paramString1, String paramString2) {
		paramString2 = computeMd5Hex(paramString2);
		// Here the MD5 hex is URL-encoded and the result is passed on with the value 2.
		String str = new StringBuilder(String.valueOf(paramString1)).append("&ah=").append(URLEncoder.encode(paramString2)).toString();
		VservAdController.access$2600(controller, str, 2);
	}

	@JavascriptInterface
	public void notifyOnce() {
		controller.v = true;
		new k(controller).start();
	}

	@JavascriptInterface
	public void showMsg(String paramString) {
	}

	@JavascriptInterface
	public void showSkipPage() {
		// Sets the state to 5 before posting, so the posted task sees it.
		controller.l = 5;
		controller.h.post(controller.a);
	}
}
