/*
 * Supplies the cells of a widget's grid. Each factory serves one widget id and reloads that
 * widget's shortcut rows whenever the widget's data is marked changed. Each row becomes a cell
 * with a photo or initials and a fill-in intent naming the tapped shortcut. Shortcuts are found
 * through the widget's settings row, so a widget without settings shows an empty grid.
 */
package com.draletro.contactswidgetfree;

import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import config.WidgetConfig;
import q2.ShortcutRecord;

import java.util.ArrayList;

public class LauncherWidgetService extends RemoteViewsService {

	@Override
	public RemoteViewsFactory onGetViewFactory(final Intent intent) {
		return new RemoteViewsFactory() {
			// Read once when the factory is made; it is 0 when the intent has no id.
			int widgetId = intent.getIntExtra("appWidgetId", 0);
			ArrayList items = new ArrayList();

			public void onCreate() {
			}

			public void onDataSetChanged() {
				WidgetConfig config = WidgetConfig.load(LauncherWidgetService.this, widgetId);
				items = config == null ? new ArrayList() : ShortcutRecord.getShortcuts(LauncherWidgetService.this, config.id);
			}

			public void onDestroy() {
			}

			public int getCount() {
				return items.size();
			}

			public RemoteViews getViewAt(int position) {
				ShortcutRecord s = (ShortcutRecord) items.get(position);
				RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget_cell);
				views.setTextViewText(R.id.txtName, s.contactName);
				// Initials as the popup shows them.
				if (s.contactPhotoUri != null && s.contactPhotoUri.length() > 0) {
					views.setImageViewUri(R.id.imgPhoto, Uri.parse(s.contactPhotoUri));
				} else if (s.contactName.length() > 2) {
					views.setTextViewText(R.id.txtInitials, s.contactName.substring(0, 2));
				}
				// These extras merge into the grid's pending-intent template when the cell is
				// tapped, telling the launched screen which shortcut and widget it belongs to.
				Intent fill = new Intent();
				fill.putExtra("com.draletro.contactswidgetfree.EXTRA_ITEM", position);
				fill.putExtra("argContactId", s.contactId);
				fill.putExtra("argShortcutId", s.id);
				fill.putExtra("language", widgetId);
				views.setOnClickFillInIntent(R.id.cell, fill);
				return views;
			}

			public RemoteViews getLoadingView() {
				return null;
			}

			public int getViewTypeCount() {
				return 1;
			}

			public long getItemId(int position) {
				// Ids are plain positions and hasStableIds is false, so a reload rebinds every
				// cell.
				return position;
			}

			public boolean hasStableIds() {
				return false;
			}
		};
	}
}
