/*
 * Lists the twelve shortcut columns in cursor order; ShortcutRecord.getShortcuts reads them by
 * position, so reordering them here shifts every field it fills.
 */
package q2;

/**
 * The columns of a stored shortcut; recordid is the _id of the WidgetConfig it belongs to.
 */
public final class ShortcutColumns {
	public static final String[] ALL_COLUMNS = {"_id", "uniqueIdentifier", "description", "contactId", "contactName", "contactNumber", "contactPhotoUri", "contactAllNumbers", "category", "language", "shortcutName", "recordid"};
}
