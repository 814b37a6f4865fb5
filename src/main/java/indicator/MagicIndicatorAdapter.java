/*
 * Forwards each pager scroll, selection and scroll-state event unchanged to the wrapped
 * MagicIndicator, so the indicator can track page movement.
 */
package indicator;

import pager.NavigatorListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MagicIndicatorAdapter implements NavigatorListener {
    /**
     * The same indicator receives every forwarded call.
     */
    public final MagicIndicator indicator;

    public MagicIndicatorAdapter(MagicIndicator magicIndicator) {
        indicator = magicIndicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        indicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        indicator.onPageScrollStateChanged(state);
    }
}
