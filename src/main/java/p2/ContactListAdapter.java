/*
 * Shows either all contacts or a filtered copy. Each row's checkbox shows whether the activity's
 * selectedContacts holds a contact with the same id, and tapping a row adds or removes it there.
 * The full list is held by reference, and the filtered one is rebuilt on each filter call.
 */
package p2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draletro.contactswidgetfree.R;
import com.draletro.contactswidgetfree.activities.ContactListActivity;

import java.util.ArrayList;

/**
 * The contacts to pick from; a tap toggles one in the activity's selectedContacts.
 */
public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final ContactListActivity activity;
	private final ArrayList all;
	private ArrayList shown;

	public ContactListAdapter(ContactListActivity activity, ArrayList contacts) {
		this.activity = activity;
		all = contacts;
		shown = contacts;
	}

	// Name starts with the text (ignoring case), or name or number contains it.
	public void filter(String text) {
		shown = all;
		if (text != null && text.length() > 0) {
			shown = new ArrayList();
			for (Object o : all) {
				ContactRecord c = (ContactRecord) o;
				// Example: text "an" keeps Anna by the case-insensitive prefix and Joan by the
				// case-sensitive contains; numbers match as plain substrings.
				if (c.name.toLowerCase().startsWith(text.toLowerCase()) || c.name.contains(text) || c.number.contains(text)) {
					shown.add(c);
				}
			}
		}
		notifyDataSetChanged();
	}

	private int indexOf(ContactRecord c) {
		for (int i = 0; i < activity.selectedContacts.size(); i++) {
			// Compared by contactId, not identity, so a different instance with the same id still
			// counts as selected.
			if (((ContactRecord) activity.selectedContacts.get(i)).contactId.equals(c.contactId)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getItemCount() {
		return shown.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// An anonymous subclass, because RecyclerView.ViewHolder is abstract.
		return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_contact, parent, false)) {
		};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
		final ContactRecord c = (ContactRecord) shown.get(position);
		final CheckBox check = h.itemView.findViewById(R.id.check);
		check.setText(c.name);
		check.setChecked(indexOf(c) >= 0);
		((TextView) h.itemView.findViewById(R.id.number)).setText(c.joinNumbers("\n"));
		h.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int i = indexOf(c);
				if (i < 0) {
					activity.selectedContacts.add(c);
				} else {
					activity.selectedContacts.remove(i);
				}
				// i < 0 means the contact was just added, so the box turns on.
				check.setChecked(i < 0);
			}
		});
	}
}
