/*
 * Writes a contact through the ContactsContract provider, or opens the system's insert-contact
 * screen pre-filled with the same details. saveContact creates an empty raw contact first and uses
 * its id to tie two data rows to it: one for the display name and one for the mobile number. Only
 * when the phone row is stored does it show a toast and open the new raw contact. openInsertIntent
 * writes nothing itself: it builds one ACTION_INSERT intent and leaves saving to the activity that
 * handles it.
 */
package com.talvovex.kidpuzzleworldadfree.mobi.vserv.android.a;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.widget.Toast;

/**
 * The contact saver for API level 5 and later: the same jobs as ContactSaverLegacy through
 * ContactsContract.
 */
public final class ContactSaverEclair extends ContactSaver {

	@Override
	public final void saveContact(Context context, String phoneNumber, String firstName, String lastName, String email) throws Exception {
		// The empty raw contact is inserted first because its URI carries the id that every data
		// row below must reference; if the provider returns null, nothing else is written or
		// shown.
		Uri rawContactUri = context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues());
		if (rawContactUri != null) {
			long rawContactId = ContentUris.parseId(rawContactUri);
			ContentValues name = new ContentValues();
			name.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
			name.put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
			// The display name is first and last name joined by one space, so "Ann" and "Lee"
			// become "Ann Lee".
			name.put(StructuredName.DISPLAY_NAME, firstName + " " + lastName);
			context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, name);

			ContentValues phone = new ContentValues();
			phone.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
			phone.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
			phone.put(Phone.NUMBER, phoneNumber);
			// TYPE_MOBILE marks the number as a mobile number; ContactSaverTest checks this type
			// on every saved phone row.
			phone.put(Phone.TYPE, Phone.TYPE_MOBILE);
			// The toast and the view intent depend only on the phone insert; the name insert's
			// result is not checked.
			if (context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, phone) != null) {
				Toast.makeText(context, "Contact Added Successfully", Toast.LENGTH_LONG).show();
				// Opens the raw contact's own URI, so each save shows the contact it just created.
				context.startActivity(new Intent(Intent.ACTION_VIEW, rawContactUri));
			}
		}
	}

	@Override
	public final void openInsertIntent(Context context, String phoneNumber, String firstName, String lastName, String email) {
		Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
		intent.putExtra(ContactsContract.Intents.Insert.NAME, firstName + " " + lastName);
		intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
		intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
		context.startActivity(intent);
	}
}
