/*
 * Shows a popup for one contact, built from a stored shortcut row looked up by id in the app's
 * content provider, from a serialized contact record passed in the intent extras, or from both.
 * When both are given, the contact record is applied second, so its name, number, numbers and
 * image replace the shortcut's. onCreate fills the name, the number, and either the photo or the
 * initials, collects the contact's numbers into numbers, and looks up a super-primary number in
 * the device contacts. It then pages through the numbers with an indicator. selectedNumber is set
 * in onCreate and read by the call and SMS actions in onClick.
 */
package com.draletro.contactswidgetfree.activities;

import core.AdsAdapterBase;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import indicator.MagicIndicatorAdapter;

import com.draletro.contactswidgetfree.R;
import com.draletro.contactswidgetfree.data.QuoteContentProvider;

import navigator.NavigatorAdapter;

import java.io.IOException;
import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;

import o2.ContactDetailActivity;
import o2.IndicatorAdapter;

import p2.ContactPagerAdapter;
import p2.ContactRecord;
import p2.PhoneNumber;

import q2.ShortcutColumns;
import q2.ShortcutRecord;

public class ContactInfoActivity extends Activity implements View.OnClickListener {

	public ViewPager viewPager;
	public MagicIndicator magicIndicator;
	public NavigatorAdapter navigator;
	public Resources resources;

	public ImageView contactImage;
	public TextView contactName, contactNumber, contactInitials;

	/**
	 * Raw list of number strings for the pager; the pager, the indicator and the primary-number
	 * lookup are only set up when it is non-empty.
	 */
	public final ArrayList numbers = new ArrayList();
	/**
	 * Number used by the call and SMS actions. It starts as an empty string, so with no shortcut
	 * or contact those actions build a bare "tel:" or "sms:" URI.
	 */
	public String phoneNumber, selectedNumber = "";
	public String contactId = "";
	/**
	 * -1 means no shortcut; only ids of zero or more are looked up.
	 */
	public int shortcutId = -1;

	public ContactRecord contact;
	public ShortcutRecord shortcut;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contact_popup);
		this.setFinishOnTouchOutside(true);

		if (getIntent() != null && getIntent().getExtras() != null) {
			Bundle args = getIntent().getExtras();
			contactId = args.getString("argContactId");
			shortcutId = args.getInt("argShortcutId", -1);
			if (shortcutId >= 0) {
				ShortcutRecord record = null;
				String columns[] = ShortcutColumns.ALL_COLUMNS;
				// The row URI is the provider's content URI plus "/" and the id, e.g. id 7 gives
				// CONTENT_URI + "/7".
				Uri uri = Uri.parse(QuoteContentProvider.CONTENT_URI + "/" + shortcutId);
				Cursor c = this.getContentResolver().query(uri, columns, null, null, null);
				// Only the first row is read; with no row, record stays null, so shortcut stays
				// null and the shortcut block below is skipped.
				if (c != null && c.getCount() > 0) {
					c.moveToFirst();
					record = new ShortcutRecord();
					record.id = c.getInt(c.getColumnIndex(BaseColumns._ID));
					record.uniqueIdentifier = c.getString(c.getColumnIndex("uniqueIdentifier"));
					record.description = c.getString(c.getColumnIndex("description"));
					record.contactId = c.getString(c.getColumnIndex("contactId"));
					record.contactName = c.getString(c.getColumnIndex("contactName"));
					record.contactNumber = c.getString(c.getColumnIndex("contactNumber"));
					record.contactPhotoUri = c.getString(c.getColumnIndex("contactPhotoUri"));
					record.contactAllNumbers = c.getString(c.getColumnIndex("contactAllNumbers"));
				}
				c.close();

				shortcut = record;
			}

			// Read after the shortcut, and applied after it in the blocks below, so these values
			// win when both extras are present.
			if (args.containsKey("argContacts")) {
				contact = (ContactRecord) args.getSerializable("argContacts");
			}
		}

		resources = this.getResources();

		contactImage = (ImageView) findViewById(R.id.imgContactImage);
		contactImage.setOnClickListener(this);
		contactName = (TextView) findViewById(R.id.txtContactName);
		contactNumber = (TextView) findViewById(R.id.txtContactNumber);
		contactInitials = (TextView) findViewById(R.id.txtContactInitials);

		TextView callButton = (TextView) findViewById(R.id.txtCallButton);
		callButton.setOnClickListener(this);
		TextView logButton = (TextView) findViewById(R.id.txtLogButton);
		logButton.setOnClickListener(this);
		TextView smsButton = (TextView) findViewById(R.id.txtSMSButton);
		smsButton.setOnClickListener(this);

		magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
		navigator = new NavigatorAdapter(this);
		viewPager = (ViewPager) findViewById(R.id.view_pager);

		if (shortcut != null) {
			contactName.setText(shortcut.contactName);
			contactNumber.setText(shortcut.contactNumber);
			selectedNumber = shortcut.contactNumber;
			// A non-empty description that differs from the stored number, ignoring case, replaces
			// the shown and selected number. The call action writes the dialed number into
			// description, so the number last called from this shortcut is preselected next time.
			if (shortcut.description != null && shortcut.description.length() > 0) {
				if (!shortcut.description.equalsIgnoreCase(selectedNumber)) {
					contactNumber.setText(shortcut.description);
					selectedNumber = shortcut.description;
				}
			}
			if (shortcut.contactAllNumbers != null && shortcut.contactAllNumbers.length() > 0) {
				// contactAllNumbers is "~"-separated and empty pieces are skipped, e.g. "111~~222"
				// gives [111, 222]. The shortcut's main number is appended if it is absent.
				// Repeated pieces are kept.
				String allNumbers[] = shortcut.contactAllNumbers.split("~");
				numbers.clear();
				for (String number : allNumbers) {
					if (number.length() > 0) {
						numbers.add(number);
					}
				}
				if (!numbers.contains(shortcut.contactNumber)) {
					numbers.add(shortcut.contactNumber);
				}
			}

			if (shortcut.contactPhotoUri != null && shortcut.contactPhotoUri.length() > 0) {
				try {
					// The photo is cropped and given a colorPrimaryDark border. On IOException
					// only the stack trace is printed, and the image and initials stay as laid
					// out.
					Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(shortcut.contactPhotoUri));
					bm = AdsAdapterBase.getCroppedBitmap(bm);
					bm = AdsAdapterBase.addBorder(bm, resources.getColor(R.color.colorPrimaryDark));
					contactImage.setImageBitmap(bm);
					contactInitials.setVisibility(View.GONE);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				// Initials are the first two characters, shown only when the name is longer than
				// two characters, e.g. "Anna" gives "An". A name of one or two characters leaves
				// the initials view as laid out.
				if (shortcut.contactName.length() > 2) {
					contactInitials.setText(shortcut.contactName.substring(0, 2));
					contactInitials.setVisibility(View.VISIBLE);
				}

				// Both gradient ends are colorPrimary, so the background behind the initials is a
				// single rounded colour.
				GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{resources.getColor(R.color.colorPrimary), resources.getColor(R.color.colorPrimary)});
				drawable.setCornerRadius(72f);

				contactImage.setImageBitmap(AdsAdapterBase.drawableToBitmap(drawable));
			}
		}

		if (contact != null) {
			selectedNumber = contact.number;
			contactName.setText(contact.name);
			contactNumber.setText(contact.number);
			// Numbers are deduplicated by exact string match, and the main number is appended if
			// it is absent. If the contact has no phone numbers, numbers keeps whatever the
			// shortcut put in it.
			if (contact.getPhoneNumbers().size() > 0) {
				numbers.clear();
				for (PhoneNumber number : contact.getPhoneNumbers()) {
					if (!numbers.contains(number.number)) {
						numbers.add(number.number);
					}
				}
				if (!numbers.contains(contact.number)) {
					numbers.add(contact.number);
				}
			}

			if (contact.photoUri != null && contact.photoUri.length() > 0) {
				try {
					Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(contact.photoUri));
					bm = AdsAdapterBase.getCroppedBitmap(bm);
					bm = AdsAdapterBase.addBorder(bm, resources.getColor(R.color.colorPrimaryDark));
					contactImage.setImageBitmap(bm);
					contactInitials.setVisibility(View.GONE);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				// Same initials rule as for the shortcut: the first two characters, shown only for
				// names longer than two characters.
				if (contact.name.length() > 2) {
					contactInitials.setText(contact.name.substring(0, 2));
					contactInitials.setVisibility(View.VISIBLE);
				}

				GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{resources.getColor(R.color.colorPrimary), resources.getColor(R.color.colorPrimary)});
				drawable.setCornerRadius(72f);

				contactImage.setImageBitmap(AdsAdapterBase.drawableToBitmap(drawable));
			}
		}

		if (numbers.size() > 0) {
			String primaryNumber;

			ContentResolver cr = getContentResolver();
			// Rows are matched by the display name currently shown in contactName, not by
			// contactId, so different contacts with the same name contribute rows to the same
			// search.
			Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.IS_SUPER_PRIMARY}, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + "=?", new String[]{this.contactName.getText().toString()}, null);
			try {
				int phoneNumberColumnIndex = cur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER);
				int superPrimaryFieldColumnIndex = cur.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.IS_SUPER_PRIMARY);
				// Stops at the super-primary number; without one the number ends up empty
				while (true) {
					if (!cur.moveToNext()) {
						primaryNumber = "";
						break;
					}
					primaryNumber = cur.getString(phoneNumberColumnIndex);
					if (cur.getInt(superPrimaryFieldColumnIndex) > 0) {
						break;
					}
				}
			} finally {
				// Closed in finally, so the cursor is released even if a column lookup throws.
				cur.close();
			}

			this.phoneNumber = primaryNumber;
			// The primary number only replaces the shown text when it is longer than two
			// characters, so an empty result keeps the earlier number. selectedNumber is not
			// changed, so call and SMS still target the shortcut or contact number.
			if (phoneNumber.length() > 2) {
				contactNumber.setText(phoneNumber);
			}

			navigator.setAdapter(new IndicatorAdapter(this));
			magicIndicator.setNavigator(navigator);

			ContactPagerAdapter adapter = new ContactPagerAdapter(this, numbers);
			viewPager.setAdapter(adapter);

			// Registers the indicator as a page change listener of the pager
			viewPager.addOnPageChangeListener(new MagicIndicatorAdapter(magicIndicator));

			// Moves to the page whose number equals selectedNumber, ignoring case. The loop does
			// not break, so with duplicates the last match wins, e.g. [A, B, A] with A selected
			// ends on page 2.
			for (int i = 0; i < numbers.size(); i++) {
				String number = (String) numbers.get(i);
				if (selectedNumber.equalsIgnoreCase(number)) {
					this.viewPager.setCurrentItem(i, true);
				}
			}
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// 100 is the request code used by the call action.
		switch (requestCode) {
			case 100: {
				// Only the first grant result is checked, an empty one (a cancelled request) counts as
				// denied, and no call is placed here, so the user has to tap call again.
				if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(this, "App need permission to work, please allow.", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgContactImage: {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// contactId comes only from the "argContactId" extra and is appended to the
				// Contacts content URI to open that contact in the system viewer.
				intent.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId));
				startActivity(intent);
			}
			break;
			case R.id.txtSMSButton: {
				// Opens the messaging app for selectedNumber with an empty body, then closes the
				// popup.
				Uri uri = Uri.parse("sms:" + selectedNumber);
				Intent smsIntent = new Intent(Intent.ACTION_VIEW, uri);
				smsIntent.putExtra("sms_body", "");
				startActivity(smsIntent);
				finish();
			}
			break;
			case R.id.txtLogButton: {
				// The detail screen gets the same inputs: the contact record if one was passed,
				// and the shortcut id only if a shortcut row was loaded. The popup stays open.
				Intent detailIntent = new Intent(this, ContactDetailActivity.class);
				Bundle b = new Bundle();
				if (contact != null) b.putSerializable("argContacts", contact);
				if (shortcut != null) b.putInt("argShortcutId", shortcutId);
				detailIntent.putExtras(b);
				startActivity(detailIntent);
			}
			break;
			case R.id.txtCallButton: {
				// On M and later without CALL_PHONE, the permission is requested and the method
				// breaks out without dialing.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);
						break;
					}
				}

				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + selectedNumber));

				// The chosen number is stored as the shortcut's description before dialing, which
				// the description check in onCreate uses to preselect it on the next opening.
				if (shortcut != null) {
					int id = shortcut.id;
					ContentValues values = new ContentValues();
					values.put("description", selectedNumber);
					Uri uri = Uri.parse(QuoteContentProvider.CONTENT_URI + "/" + id);
					this.getContentResolver().update(uri, values, null, null);
				}
				// ACTION_CALL dials at once rather than opening the dialer, which is why
				// CALL_PHONE is checked above.
				startActivity(callIntent);
				finish();
			}
			break;
		}
	}
}
