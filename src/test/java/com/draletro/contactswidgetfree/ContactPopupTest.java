/*
 * Robolectric tests of the contact popup and the call-log screen, run against the fake contacts
 * and call_log providers from PhoneTable. setUp stores one contact with the super-primary number
 * 555, an empty call log and a shortcut with numbers 111~222 and description 222, then builds an
 * intent naming that shortcut. Each test starts ContactInfoActivity or ContactDetailActivity from
 * such an intent and checks the pages, shown numbers, permission requests and started intents.
 */
package com.draletro.contactswidgetfree;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.draletro.contactswidgetfree.activities.ContactInfoActivity;
import com.draletro.contactswidgetfree.data.QuoteContentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import o2.ContactDetailActivity;
import p2.ContactRecord;

@RunWith(RobolectricTestRunner.class)
public class ContactPopupTest {
	Application app = RuntimeEnvironment.getApplication();
	SQLiteDatabase calls;
	Intent shortcut;

	@Before
	public void setUp() {
		// row turns every value into a string, so is_super_primary is stored as "1".
		PhoneTable.install("com.android.contacts", "display_name, data1, is_super_primary").insert("t", null, row("display_name", "Anna", "data1", "555", "is_super_primary", 1));
		calls = PhoneTable.install("call_log", "number, date, type");
		// insert returns the new row's uri, and its last path segment is the shortcut _id that the
		// popup reads from argShortcutId.
		String id = app.getContentResolver().insert(QuoteContentProvider.CONTENT_URI,
				row("contactName", "Anna", "contactNumber", "111", "contactAllNumbers", "111~222", "description", "222")).getLastPathSegment();
		shortcut = new Intent().putExtra("argShortcutId", Integer.parseInt(id));
	}

	/**
	 * Takes alternating column names and values and stores each value as a string, so 1 arrives as
	 * "1"; an odd number of arguments throws ArrayIndexOutOfBoundsException.
	 */
	static ContentValues row(Object... pairs) {
		ContentValues v = new ContentValues();
		for (int i = 0; i < pairs.length; i += 2) v.put((String) pairs[i], "" + pairs[i + 1]);
		return v;
	}

	ContactInfoActivity popup() {
		// setup() creates, starts, resumes and shows the activity, so its views exist before the
		// test touches them.
		return buildActivity(ContactInfoActivity.class, shortcut).setup().get();
	}

	static String text(Activity a, int id) {
		return "" + ((TextView) a.findViewById(id)).getText();
	}

	@Test
	public void popupDialsShownNumber() {
		ContactInfoActivity a = popup();
		// pages, preselected page and number; the super-primary number shown
		assertEquals("2 1 222 555", a.viewPager.getAdapter().getCount() + " " + a.viewPager.getCurrentItem() + " " + a.selectedNumber + " " + text(a, R.id.txtContactNumber));
		// Dragging right by three quarters of the width moves toward page 0, so title 0 grows to
		// 0.95 and title 1 shrinks to 0.85.
		a.viewPager.beginFakeDrag();
		a.viewPager.fakeDragBy(a.viewPager.getWidth() * 0.75f);
		assertEquals(0.95f, a.navigator.titleContainer.getChildAt(0).getScaleX(), 0.01);
		assertEquals(0.85f, a.navigator.titleContainer.getChildAt(1).getScaleX(), 0.01);

		// Tapping title 0 selects the first page, whose number is 111, the first entry of
		// contactAllNumbers.
		a.navigator.titleContainer.getChildAt(0).performClick();
		assertEquals("111", text(a, R.id.txtContactNumber));
		a.findViewById(R.id.txtCallButton).performClick();
		// With CALL_PHONE not yet granted, the call button only asks for that permission and
		// leaves the popup open.
		assertEquals(CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
		assertFalse(a.isFinishing()); // not dialed
		// An empty result, as a cancelled request gives, is fed to the handler before the
		// permission is granted and the button is tapped again.
		a.onRequestPermissionsResult(100, new String[0], new int[0]); // request cancelled
		shadowOf(app).grantPermissions(CALL_PHONE);
		a.findViewById(R.id.txtCallButton).performClick();
		assertEquals("tel:111", shadowOf(a).getNextStartedActivity().getDataString());
		// The first popup opened on page 1; a new one from the same shortcut opens on page 0, so
		// the page chosen before dialing carries over.
		assertEquals(0, popup().viewPager.getCurrentItem());
	}

	@Test
	public void logListsCallsNewestFirst() {
		shadowOf(app).grantPermissions(READ_CALL_LOG);
		// Adds calls 111, 222 and 333 with dates and types 1, 2 and 3. Only 222 (type 2, outgoing)
		// and then 111 (type 1, incoming) may be listed, newest first; 333 is not one of the
		// shortcut's numbers.
		for (int i = 1; i < 4; i++) calls.insert("t", null, row("number", "" + i + i + i, "date", i, "type", i));
		ContactInfoActivity p = popup();
		p.findViewById(R.id.txtLogButton).performClick();
		// Robolectric does not launch the started intent, so it is handed to ContactDetailActivity
		// here.
		Activity a = buildActivity(ContactDetailActivity.class, shadowOf(p).getNextStartedActivity()).setup().get();
		assertEquals("Anna", text(a, R.id.txtName));
		assertTrue(text(a, R.id.txtLog).matches("222  Outgoing.*\n111  Incoming.*\n"));
	}

	@Test
	public void logAsksThenSaysNoCalls() {
		ContactRecord c = new ContactRecord();
		c.number = "333";
		// The record has only number 333 set and READ_CALL_LOG is not granted, so the screen
		// requests that permission on start.
		ContactDetailActivity a = buildActivity(ContactDetailActivity.class, new Intent().putExtra("argContacts", c)).setup().get();
		assertEquals(READ_CALL_LOG, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
		// A grant result of 0 is PERMISSION_GRANTED, so the empty call log loads and is shown as
		// "No calls".
		a.onRequestPermissionsResult(100, null, new int[]{0});
		assertEquals("No calls", text(a, R.id.txtLog));
	}
}
