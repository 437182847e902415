/*
 * Stores game settings in one private SharedPreferences file: the sound switch, which items are
 * unlocked, and the selected category index. initConfig must run before anything else here,
 * because every getter reads the shared config field and every setter writes through the one
 * shared editor and commits at once.
 */
package com.talvovex.common;

import android.content.Context;
import android.content.SharedPreferences;

public class Config {
	public static SharedPreferences config;
	public static SharedPreferences.Editor editor;

	public static void initConfig(Context pContext) {
		config = pContext.getSharedPreferences(
				"TALVOVEX_KIDPUZZLEWORLD", Context.MODE_PRIVATE);
		editor = config.edit();
	}

	public static boolean isSoundEnabled() {
		return config.getBoolean(KEY_SOUND, true);
	}

	public static void setSoundEnabled(boolean pOn) {
		editor.putBoolean(KEY_SOUND, pOn);
		editor.commit();
	}

	public static boolean isUnlocked(String pItemCategory, String pItemName) {
		// The key joins the prefix, category and item with an underscore, so category Farm and
		// item Cow give UNLOCK_ITEM_Farm_Cow, and a key never set reads as locked.
		return config.getBoolean(KEY_UNLOCK_ITEM + pItemCategory + "_" + pItemName, false);
	}

	public static void setUnlock(String pItemCategory, String pItemName, boolean pIsUnlocked) {
		editor.putBoolean(KEY_UNLOCK_ITEM + pItemCategory + "_" + pItemName, pIsUnlocked);
		editor.commit();
	}

	public static int getSelectingCategory() {
		return config.getInt(KEY_SELECTING_CATEGORY, 0);
	}

	public static void setSelectingCategory(int pValue) {
		editor.putInt(KEY_SELECTING_CATEGORY, pValue);
		editor.commit();
	}
	
	public static final String KEY_UNLOCK_ITEM = "UNLOCK_ITEM_";
	public static final String KEY_SOUND = "SOUND";
	public static final String KEY_SELECTING_CATEGORY = "SELECT_CATEGORY";
}
