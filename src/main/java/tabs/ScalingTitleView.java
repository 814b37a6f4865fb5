/*
 * A TextView used as a page-indicator title that holds normal and selected colours and a minimum
 * scale, none of which it sets itself.
 */
package tabs;

import android.content.Context;
import android.widget.TextView;

import title.IndicatorItemView;

public class ScalingTitleView extends TextView implements IndicatorItemView {
    public int normalColor, selectedColor;
    public float minScale;

    public ScalingTitleView(Context context) {
        super(context);
    }
}
