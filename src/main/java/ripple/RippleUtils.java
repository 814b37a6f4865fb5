/*
 * Builds an oval ripple drawable for touch feedback. An inset white oval serves as the ripple's
 * mask, and the ripple colour comes from the theme's colorControlHighlight. That attribute can be
 * a colour resource, read as a state list, or a raw colour value. When it cannot be resolved the
 * ripple is transparent.
 */
package ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;

import com.draletro.contactswidgetfree.R;
import com.google.android.material.resources.MaterialAttributes;

public abstract class RippleUtils {

    public static Drawable createRipple(Context context, int inset) {
        return buildRipple(context, inset);
    }

    private static Drawable buildRipple(Context context, int inset) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Only the mask's shape and alpha matter, and opaque white lets the ripple fill the whole
        // oval.
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setShape(GradientDrawable.OVAL);
        // The same inset in pixels on all sides shrinks the oval. For example, inset 8 inside
        // 48-pixel bounds leaves a 32-pixel circle.
        InsetDrawable insetDrawable = new InsetDrawable(gradientDrawable, inset, inset, inset, inset);
        ColorStateList transparent = ColorStateList.valueOf(Color.TRANSPARENT);
        ColorStateList colorStateList = null;
        TypedValue typedValue = MaterialAttributes.resolve(context, R.attr.colorControlHighlight);
        if (typedValue != null) {
            int resourceId = typedValue.resourceId;
            // A nonzero resourceId means the attribute points at a colour resource, which may be a
            // state list. Otherwise data holds the colour directly.
            if (resourceId != 0) {
                colorStateList = AppCompatResources.getColorStateList(context, resourceId);
            } else {
                colorStateList = ColorStateList.valueOf(typedValue.data);
            }
        }
        if (colorStateList == null) {
            colorStateList = transparent;
        }
        // With null content the drawable shows nothing at rest, and only the ripple inside the
        // oval mask is drawn.
        return new RippleDrawable(colorStateList, null, insetDrawable);
    }

}
