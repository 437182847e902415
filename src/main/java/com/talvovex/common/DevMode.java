/*
 * Debug helpers that log, show toasts or wipe saved preferences only while isInDevMode is true,
 * which it is not by default, so each call is then a no-op.
 */
package com.talvovex.common;

import android.util.Log;
import android.widget.Toast;

public class DevMode {

	public static void i(String pLogcat) {
		if (isInDevMode) Log.i("DevMode",pLogcat);
	}

	public static void e(String pLogcat) {
		if (isInDevMode) Log.e("DevMode",pLogcat);
	}

	public static void showDevModeToast(final String pText) {
		if (isInDevMode) {
			// Posts to the shared handler, so Cons.handler and Cons.main must be set first.
			Cons.handler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(Cons.main, "THIS TEXT ONLY SHOW IN DEV-MODE\n" + pText, Toast.LENGTH_SHORT).show();	
				}
			});
		}
	}

	public static void clearSavedPreference() {
		if (isInDevMode) {
			Config.editor.clear();
			Config.editor.commit();
			showDevModeToast("Preeference Cleared. Please restart the game!");
		}
	}

	public static boolean isInDevMode = false;
}
