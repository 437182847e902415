/*
 * Saves a contact, or offers to add one, through the pre-Eclair android.provider.Contacts API;
 * ContactSaver picks this class on older systems.
 */
package com.talvovex.kidpuzzleworldadfree.mobi.vserv.android.a;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Contacts;
import android.widget.Toast;

public final class ContactSaverLegacy extends ContactSaver {

	@Override
	@SuppressWarnings("deprecation")
	public final void saveContact(Context context, String phoneNumber, String firstName, String lastName, String email) throws Exception {
		ContentValues personValues = new ContentValues();
		personValues.put("name", firstName + " " + lastName);
		Uri personUri = Contacts.People.createPersonInMyContactsGroup(context.getContentResolver(), personValues);
		// When no person URI comes back, nothing else is written or shown.
		if (personUri != null) {
			ContentValues phoneValues = new ContentValues();
			// Phone rows live under the person's "phones" sub-path, so the number is stored as a
			// mobile number of this person.
			Uri phonesUri = Uri.withAppendedPath(personUri, "phones");
			phoneValues.put("number", phoneNumber);
			phoneValues.put("type", Contacts.Phones.TYPE_MOBILE);
			// The toast and the view screen appear only when both inserts return a URI.
			if (context.getContentResolver().insert(phonesUri, phoneValues) != null) {
				Toast.makeText(context, "Contact Added Successfully", Toast.LENGTH_LONG).show();
				Intent viewIntent = new Intent("android.intent.action.VIEW", personUri);
				context.startActivity(viewIntent);
			}
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	public final void openInsertIntent(Context context, String phoneNumber, String firstName, String lastName, String email) {
		// Writes nothing itself: it opens the system insert screen, prefilled with name, phone and
		// email, for the user to confirm.
		Intent insertIntent = new Intent("android.intent.action.INSERT", Contacts.People.CONTENT_URI);
		insertIntent.putExtra("name", firstName + " " + lastName);
		insertIntent.putExtra("phone", phoneNumber);
		insertIntent.putExtra("email", email);
		context.startActivity(insertIntent);
	}
}
