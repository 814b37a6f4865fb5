/*
 * Loads contacts off the UI thread and hands them to ContactListActivity. A progress dialog shows
 * before the query. The background step groups phone rows by contact id. The result then replaces
 * the activity's shared contact list, and a new adapter over that list is installed.
 */
package o2;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.draletro.contactswidgetfree.activities.ContactListActivity;

import java.util.ArrayList;
import java.util.HashMap;

import p2.ContactListAdapter;
import p2.ContactRecord;
import p2.PhoneNumber;

/**
 * Loads the phone's contacts, one record per contact with all its numbers.
 */
public class LoadContactsTask extends AsyncTask<Void, Void, ArrayList> {
	private final ContactListActivity activity;

	public LoadContactsTask(ContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog.show();
	}

	@Override
	protected ArrayList doInBackground(Void... params) {
		ArrayList list = new ArrayList();
		HashMap<String, ContactRecord> byId = new HashMap<>();
		Cursor c = activity.getContentResolver().query(Phone.CONTENT_URI, new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI}, null, null, Phone.DISPLAY_NAME);
		while (c.moveToNext()) {
			ContactRecord r = byId.get(c.getString(0));
			// The first row for a contact sets its name, shown number and photo: rows 111 and 222
			// for one id give number 111 and phone numbers [111, 222].
			if (r == null) {
				r = new ContactRecord();
				r.contactId = c.getString(0);
				r.name = c.getString(1);
				r.number = c.getString(2);
				r.photoUri = c.getString(3);
				byId.put(r.contactId, r);
				// list keeps first-seen order, which follows the query's sort by display name.
				list.add(r);
			}
			r.getPhoneNumbers().add(new PhoneNumber(c.getString(2)));
		}
		c.close();
		return list;
	}

	@Override
	protected void onPostExecute(ArrayList list) {
		ContactListActivity.allContacts.clear();
		ContactListActivity.allContacts.addAll(list);
		activity.adapter = new ContactListAdapter(activity, ContactListActivity.allContacts);
		activity.recyclerView.setAdapter(activity.adapter);
		activity.progressDialog.dismiss();
	}
}
