/*
 * Shows one contact's call history. The contact's numbers come either from a ContactRecord extra
 * or from a shortcut row fetched by its id. The screen asks for call-log permission if needed,
 * then lists the matching calls newest first, each with its number, type and relative time.
 */
package o2;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog.Calls;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.draletro.contactswidgetfree.R;
import com.draletro.contactswidgetfree.data.QuoteContentProvider;

import java.util.ArrayList;
import java.util.Collections;

import p2.ContactRecord;
import p2.PhoneNumber;

/** The Log screen: the contact's calls, newest first. */
public class ContactDetailActivity extends Activity {
	/**
	 * Indexed by the call log's TYPE value, 1 for incoming through 7; index 0 is unused.
	 */
	private static final String[] TYPES = {"", "Incoming", "Outgoing", "Missed", "Voicemail", "Rejected", "Blocked", "Elsewhere"};
	private ArrayList<String> numbers = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_detail);
		ContactRecord contact = (ContactRecord) getIntent().getSerializableExtra("argContacts");
		String name;
		if (contact != null) {
			name = contact.name;
			// When the record came from LoadContactsTask, the shown number is also in its list; a
			// repeated value in the IN clause matches the same calls.
			numbers.add(contact.number);
			for (PhoneNumber number : contact.getPhoneNumbers()) {
				numbers.add(number.number);
			}
		} else {
			// A row URI, so the provider matches this shortcut by its _id.
			Cursor c = getContentResolver().query(Uri.parse(QuoteContentProvider.CONTENT_URI + "/" + getIntent().getIntExtra("argShortcutId", -1)),
					new String[]{"contactName", "contactNumber", "contactAllNumbers"}, null, null, null);
			c.moveToFirst();
			name = c.getString(0);
			numbers.add(c.getString(1));
			if (c.getString(2) != null) {
				// The regex splits on runs of '~', so repeated separators produce no empty pieces.
				Collections.addAll(numbers, c.getString(2).split("~+"));
			}
			c.close();
		}
		((TextView) findViewById(R.id.txtName)).setText(name);
		String[] permission = {Manifest.permission.READ_CALL_LOG};
		// 0 is PackageManager.PERMISSION_GRANTED.
		if (ContextCompat.checkSelfPermission(this, permission[0]) == 0) {
			load();
		} else {
			ActivityCompat.requestPermissions(this, permission, 100);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request 100, the one sent above, loads the log; a denial leaves it unfilled.
		if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == 0) {
			load();
		}
	}

	private void load() {
		// One placeholder per number, so three numbers give IN (?,?,?), each bound to a number as
		// an argument.
		Cursor c = getContentResolver().query(Calls.CONTENT_URI, new String[]{Calls.NUMBER, Calls.DATE, Calls.TYPE},
				Calls.NUMBER + " IN (" + TextUtils.join(",", Collections.nCopies(numbers.size(), "?")) + ")", numbers.toArray(new String[0]), Calls.DATE + " DESC");
		StringBuilder log = new StringBuilder();
		while (c.moveToNext()) {
			log.append(c.getString(0)).append("  ").append(TYPES[c.getInt(2)]).append("  ")
					.append(DateUtils.getRelativeTimeSpanString(c.getLong(1))).append('\n');
		}
		c.close();
		((TextView) findViewById(R.id.txtLog)).setText(log.length() > 0 ? log : "No calls");
	}
}
