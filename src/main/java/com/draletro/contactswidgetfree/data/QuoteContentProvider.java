/*
 * Stores the widgets' settings and shortcut rows in a two-table SQLite database behind a content
 * provider. Every operation first takes the table from the URI and rejects any name but the two
 * known ones. A row URI replaces the caller's selection with a match on _id. Callers link the
 * tables themselves: shortcut rows carry the settings row's _id in recordid.
 */
package com.draletro.contactswidgetfree.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The widgets' shortcuts and settings, in one SQLite database. The first path segment of a URI
 * names the table; a second segment addresses one row by its _id.
 */
public class QuoteContentProvider extends ContentProvider {

	public static final String AUTHORITY = "com.draletro.contactswidgetfree.data";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/shortcuts");
	public static final Uri CONFIG_URI = Uri.parse("content://" + AUTHORITY + "/configs");

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		// The helper opens the file lazily, on the first read or write, and onCreate builds both
		// tables only when the database file is new.
		helper = new SQLiteOpenHelper(getContext(), "contacts_widget.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE shortcuts (_id INTEGER PRIMARY KEY AUTOINCREMENT, uniqueIdentifier TEXT, description TEXT, contactId TEXT, contactName TEXT, contactNumber TEXT, contactPhotoUri TEXT, contactAllNumbers TEXT, category TEXT, language TEXT, shortcutName TEXT, recordid INTEGER)");
				// widgetId is UNIQUE, so each placed widget has at most one settings row.
				db.execSQL("CREATE TABLE configs (_id INTEGER PRIMARY KEY AUTOINCREMENT, widgetId INTEGER UNIQUE, headerMode INTEGER, headerText TEXT, headerTextColor INTEGER, backgroundColor INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	private static String table(Uri uri) {
		String table = uri.getPathSegments().get(0);
		if (!table.equals("shortcuts") && !table.equals("configs")) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return table;
	}

	private static boolean isRow(Uri uri) {
		// Example: .../configs/7 has two segments and is a row URI, while .../configs has one
		// segment and addresses the whole table.
		return uri.getPathSegments().size() > 1;
	}

	private static String where(Uri uri, String selection) {
		// On a row URI, any selection passed in is ignored.
		return isRow(uri) ? "_id=?" : selection;
	}

	private static String[] whereArgs(Uri uri, String[] selectionArgs) {
		// The row's _id comes from the last segment, "7" in the example above.
		return isRow(uri) ? new String[]{uri.getLastPathSegment()} : selectionArgs;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return helper.getReadableDatabase().query(table(uri), projection, where(uri, selection), whereArgs(uri, selectionArgs), null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = helper.getWritableDatabase().insert(table(uri), null, values);
		// Returns the table URI with the new _id appended, such as .../shortcuts/12;
		// WidgetConfig.save parses this id back out.
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update(table(uri), values, where(uri, selection), whereArgs(uri, selectionArgs));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete(table(uri), where(uri, selection), whereArgs(uri, selectionArgs));
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
