/*
 * Robolectric tests of the contact picker. open grants both permissions, fills the fake contacts
 * table and saves a widget whose shortcut already holds contact 3. It then runs AsyncTasks inline
 * and starts the picker for widgetId 0. rows renders each visible row as an optional + when
 * checked, then name, number and ;. The tests click rows, touch the side bar, search, and check
 * the permission request when a permission is missing.
 */
package com.draletro.contactswidgetfree.activities;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.draletro.contactswidgetfree.data.QuoteContentProvider.CONTENT_URI;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.draletro.contactswidgetfree.PhoneTable;
import com.draletro.contactswidgetfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import config.WidgetConfig;

@RunWith(RobolectricTestRunner.class)
public class ContactListActivityTest {
	private ContactListActivity open() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(READ_CONTACTS, CALL_PHONE);
		// Four data rows: contact 1 Ann with 111 and 112, contact 2 bob, contact 3 Cy Ames; Ann's
		// two numbers share one row, joined by a newline.
		PhoneTable.install("com.android.contacts", "contact_id,display_name,data1,photo_uri").execSQL("INSERT INTO t VALUES (?,?,?,null),(?,?,?,null),(?,?,?,null),(?,?,?,null)",
				"1,Ann,111,1,Ann,112,2,bob,222,3,Cy Ames,333".split(","));
		WidgetConfig w = new WidgetConfig();
		// The shortcut saved with contactId 3 makes Cy Ames start checked, as the first rows check
		// shows.
		w.save(app);
		ContentValues v = new ContentValues();
		v.put("recordid", w.id);
		v.put("contactId", "3");
		app.getContentResolver().insert(CONTENT_URI, v);
		// Running AsyncTasks on the calling thread lets the contact load finish during setup and
		// idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ContactListActivity a = Robolectric.buildActivity(ContactListActivity.class, new Intent().putExtra("widgetId", 0)).setup().get();
		// Idling the main looper runs posted work, so the rows exist before the test reads them.
		shadowOf(a.getMainLooper()).idle();
		return a;
	}

	private static String rows(ContactListActivity a) {
		shadowOf(a.getMainLooper()).idle();
		String s = "";
		for (int i = 0; i < a.recyclerView.getChildCount(); i++) {
			CheckBox c = a.recyclerView.getChildAt(i).findViewById(R.id.check);
			TextView n = a.recyclerView.getChildAt(i).findViewById(R.id.number);
			s += (c.isChecked() ? "+" : "") + c.getText() + " " + n.getText() + ";";
		}
		return s;
	}

	@Test
	public void picksContacts() {
		ContactListActivity a = open();
		// bob comes after Cy Ames, as a case-sensitive order that puts capitals first gives.
		assertEquals("Ann 111\n112;+Cy Ames 333;bob 222;", rows(a));
		// Row 0 checks Ann, row 1 unchecks Cy Ames, and two clicks on row 2 leave bob unchecked.
		for (int i : new int[]{0, 1, 2, 2}) {
			a.recyclerView.getChildAt(i).performClick();
		}
		assertEquals("+Ann 111\n112;Cy Ames 333;bob 222;", rows(a));
		a.findViewById(R.id.btnDone).performClick();
		// Only Ann stays selected, and the result intent must carry that same list object.
		assertEquals(1, a.selectedContacts.size());
		assertSame(a.selectedContacts, shadowOf(a).getResultIntent().getSerializableExtra("argContacts"));
	}

	@Test
	public void letterAndSearchNarrowList() {
		ContactListActivity a = open();
		// A down event at 1.5/26 of the side bar's height lands in the second of 26 letter slots,
		// B, which leaves only bob.
		a.sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 1, a.sideBar.getHeight() * 1.5f / 26, 0));
		assertEquals("bob 222;", rows(a));
		SearchView q = a.findViewById(R.id.action_search);
		// Search matches names ("Am" finds Cy Ames) and numbers ("11" finds Ann's 111 and 112),
		// and each query replaces the letter filter.
		q.setQuery("Am", false);
		assertEquals("+Cy Ames 333;", rows(a));
		q.setQuery("11", false);
		assertEquals("Ann 111\n112;", rows(a));
	}

	@Test
	public void asksPermissionsUnlessBothAreGranted() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL_PHONE);
		// Only CALL_PHONE is granted, so the picker must ask for both permissions in this order
		// and create no adapter.
		ContactListActivity a = Robolectric.buildActivity(ContactListActivity.class).setup().get();
		assertArrayEquals(new String[]{READ_CONTACTS, CALL_PHONE}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
		assertNull(a.adapter);
		// filter must cope with the null adapter; the test passes if this call does not throw.
		a.filter("A"); // a letter touched before any list has loaded
	}
}
