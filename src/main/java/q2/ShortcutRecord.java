/*
 * Turns stored shortcut rows from QuoteContentProvider into plain objects. getShortcuts queries
 * with ShortcutColumns.ALL_COLUMNS and copies each column into a public field by its index.
 */
package q2;

import android.content.Context;
import android.database.Cursor;

import com.draletro.contactswidgetfree.data.QuoteContentProvider;

import java.util.ArrayList;

/**
 * One contact placed on a widget.
 */
public class ShortcutRecord {
	public int id, recordid;
	public String uniqueIdentifier, description, contactId, contactName, contactNumber, contactPhotoUri, contactAllNumbers, category, language, shortcutName;

	/**
	 * The shortcuts of one WidgetConfig, in the order they were stored.
	 */
	public static ArrayList getShortcuts(Context context, int configId) {
		ArrayList list = new ArrayList();
		// Picks the rows whose recordid equals configId and sorts them by _id ascending.
		Cursor c = context.getContentResolver().query(QuoteContentProvider.CONTENT_URI, ShortcutColumns.ALL_COLUMNS, "recordid=?", new String[]{String.valueOf(configId)}, "_id");
		while (c.moveToNext()) {
			ShortcutRecord record = new ShortcutRecord();
			// Indexes 0 to 11 follow ALL_COLUMNS, so a column added or moved there must be moved
			// here too.
			record.id = c.getInt(0);
			record.uniqueIdentifier = c.getString(1);
			record.description = c.getString(2);
			record.contactId = c.getString(3);
			record.contactName = c.getString(4);
			record.contactNumber = c.getString(5);
			record.contactPhotoUri = c.getString(6);
			record.contactAllNumbers = c.getString(7);
			record.category = c.getString(8);
			record.language = c.getString(9);
			record.shortcutName = c.getString(10);
			record.recordid = c.getInt(11);
			list.add(record);
		}
		// The cursor is closed before returning, and no matching rows give an empty list rather
		// than null.
		c.close();
		return list;
	}
}
