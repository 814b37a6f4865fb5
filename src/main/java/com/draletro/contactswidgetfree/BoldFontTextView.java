/*
 * Text view that loads the bold font through FontLoader right after construction, replacing
 * whatever typeface the XML attributes set.
 */
package com.draletro.contactswidgetfree;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import font.FontLoader;

public class BoldFontTextView extends AppCompatTextView {
    public BoldFontTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTypeface(FontLoader.loadTypeface(context, "antonio_bold.ttf"));
    }
}
