/*
 * Saves two contacts through ContactSaver.INSTANCE and checks the rows that reach the content
 * resolver, the toast and the intents that are started. It also checks the extras of the
 * insert-contact intent.
 */
package com.talvovex.kidpuzzleworldadfree.mobi.vserv.android.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactSaverTest {
	/**
	 * A fully set-up activity supplies the content resolver and records every activity that is
	 * started.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void savesEachContactWithItsMobileNumberThenShowsIt() throws Exception {
		ContactSaver.INSTANCE.saveContact(activity, "5550101", "Ann", "Lee", "ann@example.com");
		// Each started intent is taken right after its save, so the two view intents are checked
		// separately.
		Intent firstView = shadowOf(activity).getNextStartedActivity();
		ContactSaver.INSTANCE.saveContact(activity, "5550202", "Bob", "Ray", "bob@example.com");
		Intent secondView = shadowOf(activity).getNextStartedActivity();

		List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
		// Each contact takes three inserts, a raw contact, a name row and a phone row, so two
		// contacts give 6.
		assertEquals(6, inserts.size());
		String[][] expected = { { "Ann Lee", "5550101" }, { "Bob Ray", "5550202" } };
		for (int i = 0; i < 2; i++) {
			// For contact i the raw contact is insert 3i, the name 3i + 1 and the phone 3i + 2;
			// for Bob these are 3, 4 and 5.
			assertEquals(ContactsContract.RawContacts.CONTENT_URI, inserts.get(3 * i).getUri());
			ContentValues name = inserts.get(3 * i + 1).getContentValues();
			assertEquals(StructuredName.CONTENT_ITEM_TYPE, name.getAsString(ContactsContract.Data.MIMETYPE));
			assertEquals(expected[i][0], name.getAsString(StructuredName.DISPLAY_NAME));
			ContentValues phone = inserts.get(3 * i + 2).getContentValues();
			assertEquals(Phone.CONTENT_ITEM_TYPE, phone.getAsString(ContactsContract.Data.MIMETYPE));
			assertEquals(expected[i][1], phone.getAsString(Phone.NUMBER));
			assertEquals(Integer.valueOf(Phone.TYPE_MOBILE), phone.getAsInteger(Phone.TYPE));
			// The name row and the phone row refer to the same raw contact id.
			assertEquals(name.getAsLong(ContactsContract.Data.RAW_CONTACT_ID), phone.getAsLong(ContactsContract.Data.RAW_CONTACT_ID));
		}
		// Insert 1 is Ann's name row and insert 4 is Bob's, so the two contacts must have
		// different raw ids.
		assertTrue(!inserts.get(1).getContentValues().getAsLong(ContactsContract.Data.RAW_CONTACT_ID)
				.equals(inserts.get(4).getContentValues().getAsLong(ContactsContract.Data.RAW_CONTACT_ID)));

		// Only the latest toast is checked, and it comes from the second save.
		assertEquals("Contact Added Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(Intent.ACTION_VIEW, firstView.getAction());
		assertEquals(Intent.ACTION_VIEW, secondView.getAction());
		// Each view intent opens its own raw contact under the RawContacts URI.
		assertTrue(!firstView.getData().equals(secondView.getData()));
		assertTrue(firstView.getData().toString().startsWith(ContactsContract.RawContacts.CONTENT_URI.toString()));
	}

	@Test
	public void insertIntentCarriesNamePhoneAndEmail() {
		// This call only starts an intent; the test checks its action, its URI and its three
		// extras.
		ContactSaver.INSTANCE.openInsertIntent(activity, "5550101", "Ann", "Lee", "ann@example.com");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, intent.getAction());
		assertEquals(ContactsContract.Contacts.CONTENT_URI, intent.getData());
		// The name extra is first and last name joined by one space.
		assertEquals("Ann Lee", intent.getStringExtra(ContactsContract.Intents.Insert.NAME));
		assertEquals("5550101", intent.getStringExtra(ContactsContract.Intents.Insert.PHONE));
		assertEquals("ann@example.com", intent.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
	}
}
