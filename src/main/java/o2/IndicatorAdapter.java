/*
 * Builds one scaling title per number held by ContactInfoActivity, for NavigatorAdapter.setAdapter
 * to add in order. Tapping a title moves the activity's pager to that index.
 */
package o2;

import android.view.View;

import com.draletro.contactswidgetfree.R;
import com.draletro.contactswidgetfree.activities.ContactInfoActivity;

import tabs.ScalingTitleView;

public class IndicatorAdapter {
	private ContactInfoActivity activity;

	public IndicatorAdapter(ContactInfoActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		return activity.numbers.size();
	}

	public View getTitleView(final int index) {
		ScalingTitleView title = new ScalingTitleView(activity);
		title.setText((String) activity.numbers.get(index));
		title.setPadding(24, 0, 24, 0);
		title.normalColor = 0xFF9E9E9E;
		title.selectedColor = activity.getResources().getColor(R.color.colorPrimary);
		title.minScale = 0.8f;
		// index is final, so each listener captures its own title's position.
		title.setOnClickListener(v -> activity.viewPager.setCurrentItem(index));
		return title;
	}
}
