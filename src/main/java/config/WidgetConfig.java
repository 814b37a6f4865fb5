/*
 * Maps one placed widget's settings to a row of the configs table. load finds the row by the
 * launcher's widget id. save inserts the row or updates it, depending on whether its row id is
 * known. delete removes the widget's shortcuts before the settings row.
 */
package config;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;

import com.draletro.contactswidgetfree.data.QuoteContentProvider;

/**
 * The settings of one placed widget. Its shortcuts refer to it by id.
 */
public class WidgetConfig {
	/**
	 * id 0 means no row exists yet; AUTOINCREMENT row ids start at 1, so save uses this value to
	 * choose insert.
	 */
	public int id, widgetId, headerMode = 1;
	public String headerText = "";
	public int headerTextColor = Color.WHITE, backgroundColor = 0x80000000;

	/**
	 * Null when the widget has no settings stored.
	 */
	public static WidgetConfig load(Context context, int widgetId) {
		WidgetConfig config = null;
		Cursor c = context.getContentResolver().query(QuoteContentProvider.CONFIG_URI, new String[]{"_id", "headerMode", "headerText", "headerTextColor", "backgroundColor"}, "widgetId=?", new String[]{String.valueOf(widgetId)}, null);
		// Cursor columns are read by their position in the projection above.
		if (c.moveToFirst()) {
			config = new WidgetConfig();
			config.id = c.getInt(0);
			config.widgetId = widgetId;
			config.headerMode = c.getInt(1);
			config.headerText = c.getString(2);
			config.headerTextColor = c.getInt(3);
			config.backgroundColor = c.getInt(4);
		}
		c.close();
		return config;
	}

	public void save(Context context) {
		ContentValues values = new ContentValues();
		values.put("widgetId", widgetId);
		values.put("headerMode", headerMode);
		values.put("headerText", headerText);
		values.put("headerTextColor", headerTextColor);
		values.put("backgroundColor", backgroundColor);
		if (id == 0) {
			// Keeps the new row id, so later saves update this row instead of inserting another.
			id = (int) ContentUris.parseId(context.getContentResolver().insert(QuoteContentProvider.CONFIG_URI, values));
		} else {
			context.getContentResolver().update(ContentUris.withAppendedId(QuoteContentProvider.CONFIG_URI, id), values, null, null);
		}
	}

	/**
	 * Removes the widget's settings and its shortcuts.
	 */
	public static void delete(Context context, int widgetId) {
		WidgetConfig config = load(context, widgetId);
		if (config != null) {
			// Shortcuts are removed by the settings row id while it is still known from the loaded
			// row.
			context.getContentResolver().delete(QuoteContentProvider.CONTENT_URI, "recordid=?", new String[]{String.valueOf(config.id)});
			context.getContentResolver().delete(ContentUris.withAppendedId(QuoteContentProvider.CONFIG_URI, config.id), null, null);
		}
	}
}
