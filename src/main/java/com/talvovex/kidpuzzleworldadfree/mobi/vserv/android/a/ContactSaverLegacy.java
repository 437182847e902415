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
		ContentValues localContentValues = new ContentValues();
		localContentValues.put("name", firstName + " " + lastName);
		Uri localUri1 = Contacts.People.createPersonInMyContactsGroup(context.getContentResolver(), localContentValues);
		if (localUri1 != null) {
			ContentValues localContentValues2 = new ContentValues();
			Uri localUri2 = Uri.withAppendedPath(localUri1, "phones");
			localContentValues2.put("number", phoneNumber);
			// Stores the phone as type 2.
			localContentValues2.put("type", Integer.valueOf(2));
			if (context.getContentResolver().insert(localUri2, localContentValues2) != null) {
				// The toast and the view of the new contact appear only when the phone row was
				// inserted too.
				Toast.makeText(context, "Contact Added Successfully", 1).show();
				Intent localIntent2 = new Intent("android.intent.action.VIEW", localUri1);
				context.startActivity(localIntent2);
			}
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	public final void openInsertIntent(Context context, String phoneNumber, String firstName, String lastName, String email) {
		Intent localIntent = new Intent("android.intent.action.INSERT", Contacts.People.CONTENT_URI);
		localIntent.putExtra("name", firstName + " " + lastName);
		localIntent.putExtra("phone", phoneNumber);
		localIntent.putExtra("email", email);
		context.startActivity(localIntent);
	}
}
