/*
 * Lets the user pick contacts for a widget and returns them to the caller. onCreate sets up the
 * toolbar, the list and the letter side bar. When extras are passed, it rebuilds selectedContacts
 * from the stored shortcuts of the given widget, and then it loads the contacts. On M and later,
 * loading needs both READ_CONTACTS and CALL_PHONE, and a grant of both reruns loadContacts. The
 * Done button returns selectedContacts as "argContacts" with RESULT_OK.
 */
package com.draletro.contactswidgetfree.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draletro.contactswidgetfree.R;
import com.draletro.contactswidgetfree.widgets.WaveSideBarView;

import java.util.ArrayList;

import k.ContactFilter;

import o2.ContactListListener;
import o2.LoadContactsTask;

import p2.ContactListAdapter;
import p2.ContactRecord;
import p2.PhoneNumber;

import q2.ShortcutRecord;
import config.WidgetConfig;

public class ContactListActivity extends AppCompatActivity implements ContactFilter, View.OnClickListener {

	public RecyclerView recyclerView;
	public ProgressDialog progressDialog;
	public WaveSideBarView sideBar;
	public LinearLayoutManager layoutManager;
	public ContactListAdapter adapter;

	public int widgetId = -1;
	/**
	 * Contact records handed back on Done; prefilled from the widget's shortcuts when a widget id
	 * is passed.
	 */
	public final ArrayList selectedContacts = new ArrayList();

	@Override
	public final void filter(String letter) {
		if (adapter != null) {
			adapter.filter(letter);
		}
	}

	@Override
	public final void f() {
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
		}

		setContentView(R.layout.activity_contact_list);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		sideBar = (WaveSideBarView) findViewById(R.id.side_view);
		FloatingActionButton ok = (FloatingActionButton) findViewById(R.id.btnDone);
		ok.setOnClickListener(this);

		recyclerView = (RecyclerView) findViewById(R.id.recyclerViewList);
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);

		// The dialog cannot be dismissed by touching outside it or by pressing back.
		progressDialog = new ProgressDialog(ContactListActivity.this);
		progressDialog.setMessage("Loading Contacts...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);

		// The same listener type serves both side bar letter changes here and search queries in
		// onCreateOptionsMenu.
		sideBar.setOnTouchLetterChangeListener(new ContactListListener(this));

		if (getIntent() != null && getIntent().getExtras() != null) {
			Bundle extras = getIntent().getExtras();
			// A missing extra gives -1. The loaded config's id, not widgetId itself, selects which
			// shortcuts are read.
			widgetId = extras.getInt("widgetId", -1);
			WidgetConfig config = WidgetConfig.load(this, widgetId);
			ArrayList shortcutRecords = ShortcutRecord.getShortcuts(this, config.id);
			for (int i = 0; i < shortcutRecords.size(); i++) {
				ShortcutRecord record = (ShortcutRecord) shortcutRecords.get(i);
				ContactRecord contact = new ContactRecord();
				contact.number = record.contactNumber;
				if (record.contactPhotoUri != null && record.contactPhotoUri.length() > 0) {
					contact.photoUri = record.contactPhotoUri;
				}
				contact.name = record.contactName;
				contact.contactId = record.contactId;
				if (record.contactAllNumbers != null && record.contactAllNumbers.length() > 0) {
					// Each "~"-separated piece is added unless the contact already has it,
					// ignoring case, e.g. "111~111~222" gives 111 and 222. Empty pieces are not
					// skipped here, and the main number is added only if it appears in the string.
					String[] allNumbers = record.contactAllNumbers.split("~");
					for (String number : allNumbers) {
						boolean contain = false;
						for (PhoneNumber phoneNumber : contact.getPhoneNumbers()) {
							if (number.equalsIgnoreCase(phoneNumber.number)) {
								contain = true;
								break;
							}
						}
						if (!contain) {
							contact.getPhoneNumbers().add(new PhoneNumber(number));
						}
					}
				}

				this.selectedContacts.add(contact);
			}
		}

		loadContacts();
	}

	@Override
	public final boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.search_menu, menu);
		MenuItem menuitem = menu.findItem(R.id.action_search);
		androidx.appcompat.widget.SearchView searchview = (androidx.appcompat.widget.SearchView) menuitem.getActionView();
		searchview.setOnQueryTextListener(new ContactListListener(this));
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	public final void loadContacts() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// The request is made unless both READ_CONTACTS and CALL_PHONE are granted.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				String[] permissions = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE};
				// Both permissions go in one request with code 100, which
				// onRequestPermissionsResult matches.
				ActivityCompat.requestPermissions(this, permissions, 100);
				return;
			}
		}

		// LoadContactsTask is only started once the permissions above are held, or always below M.
		new LoadContactsTask(this).execute();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 100: {
				// Results follow the order of the requested array, so index 0 is READ_CONTACTS and
				// index 1 is CALL_PHONE; both must be granted. An empty or partial result counts
				// as denied.
				if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
					loadContacts();
				} else {
					Toast.makeText(this, "App need permission to work, please allow.", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnDone:
				Intent intent = new Intent();
				// The list is put into the intent as a Serializable extra.
				intent.putExtra("argContacts", selectedContacts);
				setResult(Activity.RESULT_OK, intent);
				finish();
				break;
		}
	}

	/**
	 * Static, so it is shared by every instance of this activity and outlives any single one.
	 */
	public static final ArrayList allContacts = new ArrayList();
}
