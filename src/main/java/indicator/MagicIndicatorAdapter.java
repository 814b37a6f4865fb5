package indicator;

import pager.NavigatorListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MagicIndicatorAdapter implements NavigatorListener {
    public final MagicIndicator indicator;

    public MagicIndicatorAdapter(MagicIndicator magicIndicator) {
        indicator = magicIndicator;
    }
}
