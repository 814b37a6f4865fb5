/*
 * Pages ContactInfoActivity's numbers, one centred TextView each. The number on the page the pager
 * makes primary is written into the activity's selectedNumber and its contactNumber view.
 */
package p2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.draletro.contactswidgetfree.activities.ContactInfoActivity;

import java.util.ArrayList;

public class ContactPagerAdapter extends PagerAdapter {
	private ContactInfoActivity activity;
	private ArrayList numbers;

	public ContactPagerAdapter(ContactInfoActivity activity, ArrayList numbers) {
		this.activity = activity;
		this.numbers = numbers;
	}

	@Override
	public int getCount() {
		return numbers.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TextView page = new TextView(activity);
		page.setText((String) numbers.get(position));
		// 17 is Gravity.CENTER.
		page.setGravity(17);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so identity matches the two.
		return view == object;
	}

	// The page shown is the number Call and SMS use; the first layout keeps onCreate's text.
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		String number = (String) numbers.get(position);
		// ViewPager calls this repeatedly, and the check skips rewriting the text while the page
		// stays the same.
		if (!number.equals(activity.selectedNumber)) {
			activity.selectedNumber = number;
			activity.contactNumber.setText(number);
		}
	}
}
