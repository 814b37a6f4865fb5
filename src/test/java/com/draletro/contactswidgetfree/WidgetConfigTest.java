/*
 * A single Robolectric test of WidgetConfig storage and ShortcutRecord.getShortcuts over
 * QuoteContentProvider. It saves two configs with one shortcut each and reads them back by widget
 * id, by config id and by a single shortcut uri. It then deletes one widget and checks that only
 * its config and shortcuts are gone.
 */
package com.draletro.contactswidgetfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.draletro.contactswidgetfree.data.QuoteContentProvider;

import config.WidgetConfig;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import q2.ShortcutColumns;
import q2.ShortcutRecord;

@RunWith(RobolectricTestRunner.class)
public class WidgetConfigTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Sets only contactName and recordid and returns the new row's _id, parsed from the inserted
	 * uri.
	 */
	private long addShortcut(int configId, String name) {
		ContentValues values = new ContentValues();
		values.put("contactName", name);
		values.put("recordid", configId);
		return ContentUris.parseId(context.getContentResolver().insert(QuoteContentProvider.CONTENT_URI, values));
	}

	@Test
	public void savedSettingsAndShortcutsAreReadBackAndDeletedWithTheirWidgetOnly() {
		WidgetConfig config = new WidgetConfig();
		config.widgetId = 7;
		config.headerText = "Family";
		// The second save after changing headerMode must update the same record: load later
		// returns config.id with headerMode 0 and the header still "Family".
		config.save(context);
		config.headerMode = 0;
		config.save(context);
		WidgetConfig other = new WidgetConfig();
		other.widgetId = 8;
		other.save(context);
		// save must give config and other different ids; otherwise both shortcuts would share a
		// recordid and the size check of 1 would fail.
		long row = addShortcut(config.id, "Anna");
		addShortcut(other.id, "Bob");

		WidgetConfig loaded = WidgetConfig.load(context, 7);
		assertEquals(config.id, loaded.id);
		assertEquals("Family", loaded.headerText);
		assertEquals(0, loaded.headerMode);
		// Widget 9 was never saved, so load gives null rather than an empty config.
		assertNull(WidgetConfig.load(context, 9));
		ArrayList shortcuts = ShortcutRecord.getShortcuts(context, config.id);
		assertEquals(1, shortcuts.size());
		assertEquals("Anna", ((ShortcutRecord) shortcuts.get(0)).contactName);
		// Appending the _id to CONTENT_URI must address exactly that shortcut row.
		Cursor c = context.getContentResolver().query(Uri.parse(QuoteContentProvider.CONTENT_URI + "/" + row), ShortcutColumns.ALL_COLUMNS, null, null, null);
		assertTrue(c.moveToFirst());
		assertEquals("Anna", c.getString(c.getColumnIndex("contactName")));
		c.close();

		// delete takes the widget id 7, not config.id, and must also drop the shortcuts whose
		// recordid is config.id while Bob's stays.
		WidgetConfig.delete(context, 7);
		assertNull(WidgetConfig.load(context, 7));
		assertTrue(ShortcutRecord.getShortcuts(context, config.id).isEmpty());
		assertEquals(1, ShortcutRecord.getShortcuts(context, other.id).size());
	}
}
