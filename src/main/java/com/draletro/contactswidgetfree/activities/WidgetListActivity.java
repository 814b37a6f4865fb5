/*
 * Lists every placed instance of the app's two widget providers, or shows a help view when none
 * exist. The ids are gathered again on each onResume, so widgets added or removed while the screen
 * was away are reflected. Each row's clicks go to a WidgetRowClickListener.
 */
package com.draletro.contactswidgetfree.activities;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draletro.contactswidgetfree.ContactWidget42;
import com.draletro.contactswidgetfree.LauncherAppWidget;
import com.draletro.contactswidgetfree.R;

import e.WidgetRowClickListener;

import q2.WidgetAdapter;

public class WidgetListActivity extends AppCompatActivity {

	public RecyclerView recyclerView;
	public LinearLayoutManager layoutManager;
	public ScrollView helpView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
		}

		setContentView(R.layout.activity_widget_list);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		helpView = findViewById(R.id.viewHelp);

		recyclerView = (RecyclerView) findViewById(R.id.recyclerViewList);
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Both views are assigned in onCreate; the check skips the refresh if either lookup
		// returned null.
		if (recyclerView != null && helpView != null) {
			ComponentName launcherWidgetName = new ComponentName(this, LauncherAppWidget.class);
			ComponentName widget42Name = new ComponentName(this, ContactWidget42.class);
			// Ids from LauncherAppWidget come first, then those of ContactWidget42, concatenated
			// into one array, e.g. [3, 5] and [8] give [3, 5, 8] with size 3.
			int[][] widgets = new int[2][];
			widgets[0] = AppWidgetManager.getInstance(this).getAppWidgetIds(launcherWidgetName);
			widgets[1] = AppWidgetManager.getInstance(this).getAppWidgetIds(widget42Name);

			int size = 0;
			for (int i = 0; i < 2; i++) {
				size += widgets[i].length;
			}
			int index = 0;
			int[] ids = new int[size];
			for (int[] group : widgets) for (int id : group) ids[index++] = id;

			// With no placed widgets the help view replaces the list.
			if (ids.length == 0) {
				helpView.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			} else {
				helpView.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
				// A new adapter is built on each resume from the freshly gathered ids.
				WidgetAdapter adapter = new WidgetAdapter(this, ids, size, new WidgetRowClickListener(this));
				recyclerView.setAdapter(adapter);
			}
		}
	}

	@Override
	public final boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
