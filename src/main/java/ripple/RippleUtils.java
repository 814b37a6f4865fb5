package ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;

import com.draletro.contactswidgetfree.R;
import com.google.android.material.resources.MaterialAttributes;

public abstract class RippleUtils {

    public static Drawable createRipple(Context context, int i) {
        return buildRipple(context, i);
    }

    private static Drawable buildRipple(Context context, int i) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(-1);
        gradientDrawable.setShape(1);
        InsetDrawable insetDrawable = new InsetDrawable(gradientDrawable, i, i, i, i);
        ColorStateList valueOf = ColorStateList.valueOf(0);
        ColorStateList colorStateList = null;
        TypedValue typedValue = MaterialAttributes.resolve(context, R.attr.colorControlHighlight);
        if (typedValue != null) {
            int i2 = typedValue.resourceId;
            if (i2 != 0) {
                colorStateList = AppCompatResources.getColorStateList(context, i2);
            } else {
                colorStateList = ColorStateList.valueOf(typedValue.data);
            }
        }
        if (colorStateList == null) {
            colorStateList = valueOf;
        }
        return new RippleDrawable(colorStateList, null, insetDrawable);
    }

}
