package com.talvovex.kidpuzzleworldadfree.mobi.vserv.android.a;

import android.content.Context;
import android.os.Build;

public abstract class ContactSaver {

	/**
	 * Chosen once at class load: the legacy saver below API level 5 (Eclair), ContactSaverEclair
	 * on newer systems.
	 */
	public static final ContactSaver INSTANCE = android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR ? new ContactSaverLegacy() : new ContactSaverEclair();

	public abstract void saveContact(Context context, String phoneNumber, String firstName, String lastName, String email) throws Exception;

	public abstract void openInsertIntent(Context context, String phoneNumber, String firstName, String lastName, String email);
}
