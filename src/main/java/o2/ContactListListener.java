/*
 * Sends search-box text, on every change and on submit, and each side-bar letter to the activity's
 * filter, so letters and typed text take the same path. Submit returns false, which lets the
 * SearchView also run its default action.
 */
package o2;

import androidx.appcompat.widget.SearchView;

import com.draletro.contactswidgetfree.activities.ContactListActivity;
import com.draletro.contactswidgetfree.widgets.WaveSideBarView;

public class ContactListListener implements SearchView.OnQueryTextListener, WaveSideBarView.OnTouchLetterChangeListener {
	private final ContactListActivity activity;

	public ContactListListener(ContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		activity.filter(query);
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		activity.filter(newText);
		return true;
	}

	@Override
	public void onLetterChange(String letter) {
		activity.filter(letter);
	}
}
