/*
 * A fake ContentProvider for tests. install registers it with Robolectric under an authority and
 * backs it with an in-memory SQLite table named t. Queries ignore the uri and run on t with the
 * caller's projection, selection and order. insert, update and delete through a resolver change
 * nothing, so tests fill t through the database that install returns.
 */
package com.draletro.contactswidgetfree;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * The phone's contacts or call log in a test: one in-memory table, queried with the caller's own
 * selection and order.
 */
public class PhoneTable extends ContentProvider {
	public SQLiteDatabase db;

	/**
	 * Registers a table with the given columns under the authority; rows go in with db.insert("t", …).
	 */
	public static SQLiteDatabase install(String authority, String columns) {
		ProviderInfo info = new ProviderInfo();
		info.authority = authority;
		// create(info) registers the provider under info.authority, so resolver queries for that
		// authority reach this instance.
		PhoneTable table = Robolectric.buildContentProvider(PhoneTable.class).create(info).get();
		// A null path makes an in-memory database that lives only as long as this object.
		table.db = SQLiteDatabase.create(null);
		// columns goes into the SQL unchanged, for example "number, date, type"; columns without a
		// type accept any value.
		table.db.execSQL("CREATE TABLE t (" + columns + ")");
		return table.db;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Every uri under the authority reads the same table, with no GROUP BY or HAVING.
		return db.query("t", projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
