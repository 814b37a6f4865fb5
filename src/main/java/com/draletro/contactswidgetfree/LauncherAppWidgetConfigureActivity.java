/*
 * Configures one placed widget. On first open it creates the widget's stored settings, then lets
 * the user edit the header and pick contacts. On Save it writes the settings, redraws the widget
 * and returns RESULT_OK to the launcher. Contacts picked in ContactListActivity arrive in
 * onActivityResult and overwrite the shortcut rows tied to the settings row's id, which the
 * widget's list service later reads back.
 */
package com.draletro.contactswidgetfree;

import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.draletro.contactswidgetfree.activities.ContactListActivity;
import com.draletro.contactswidgetfree.data.QuoteContentProvider;

import config.WidgetConfig;
import p2.ContactRecord;

import java.util.ArrayList;

public class LauncherAppWidgetConfigureActivity extends AppCompatActivity {

	int widgetId;
	WidgetConfig config;
	EditText header;
	CheckBox headerShown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		widgetId = getIntent().getIntExtra("appWidgetId", 0);
		// Id 0 is the default when the extra is absent and is AppWidgetManager's invalid id, so
		// the screen closes without configuring anything.
		if (widgetId == 0) {
			finish();
			return;
		}
		// ContactListActivity reads the config, so it exists from here on.
		config = WidgetConfig.load(this, widgetId);
		if (config == null) {
			config = new WidgetConfig();
			config.widgetId = widgetId;
			config.save(this);
		}
		setContentView(R.layout.activity_configure);
		header = findViewById(R.id.edtHeader);
		header.setText(config.headerText);
		headerShown = findViewById(R.id.chkHeader);
		headerShown.setChecked(config.headerMode == 1);
		// Request code 1; the picked contacts come back through onActivityResult.
		findViewById(R.id.btnContacts).setOnClickListener(v -> startActivityForResult(new Intent(this, ContactListActivity.class).putExtra("widgetId", widgetId), 1));
		findViewById(R.id.btnSave).setOnClickListener(v -> save());
	}

	void save() {
		config.headerText = header.getText().toString();
		// A shown header is stored as headerMode 1 and a hidden one as 0.
		config.headerMode = headerShown.isChecked() ? 1 : 0;
		config.save(this);
		AppWidgetManager manager = AppWidgetManager.getInstance(this);
		// The widget's provider class decides which widget type redraws this id.
		if (manager.getAppWidgetInfo(widgetId).provider.getClassName().equals(ContactWidget42.class.getName())) {
			ContactWidget42.updateWidget(this, manager, widgetId);
		} else {
			LauncherAppWidget.updateWidget(this, manager, widgetId);
		}
		// Marks the grid's collection stale, so the list service's factory reloads the shortcuts
		// in onDataSetChanged.
		manager.notifyAppWidgetViewDataChanged(widgetId, R.id.grid_view);
		// A configure activity must return RESULT_OK with the widget id for the launcher to keep
		// the widget.
		setResult(RESULT_OK, new Intent().putExtra("appWidgetId", widgetId));
		finish();
	}

	// The picked contacts replace the widget's shortcuts.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		// Because rows are deleted by recordid before inserting, an empty pick leaves the widget
		// with no shortcuts.
		getContentResolver().delete(QuoteContentProvider.CONTENT_URI, "recordid=?", new String[]{"" + config.id});
		for (Object o : (ArrayList) data.getSerializableExtra("argContacts")) {
			ContactRecord c = (ContactRecord) o;
			ContentValues values = new ContentValues();
			values.put("contactId", c.contactId);
			values.put("contactName", c.name);
			values.put("contactNumber", c.number);
			values.put("contactPhotoUri", c.photoUri);
			// All numbers are joined with '~', which ContactDetailActivity splits apart again.
			values.put("contactAllNumbers", c.joinNumbers("~"));
			values.put("recordid", config.id);
			getContentResolver().insert(QuoteContentProvider.CONTENT_URI, values);
		}
	}
}
