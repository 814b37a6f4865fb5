/*
 * Text view that applies the caviar_dreams_bold font from FontLoader once constructed, replacing
 * any typeface given in layout XML.
 */
package com.draletro.contactswidgetfree;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import font.FontLoader;

public class CaviarFontTextView extends AppCompatTextView {
    public CaviarFontTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTypeface(FontLoader.loadTypeface(context, "caviar_dreams_bold.ttf"));
    }
}
