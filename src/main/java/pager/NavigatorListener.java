/*
 * A subtype of ViewPager.OnPageChangeListener that NavigatorAdapter implements.
 */
package pager;

import androidx.viewpager.widget.ViewPager;

public interface NavigatorListener extends ViewPager.OnPageChangeListener {
}
