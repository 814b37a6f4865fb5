/*
 * Robolectric tests of how the app looks under AppTheme: the popup layout's fonts, the ripple's
 * colour, and how WrappedDrawableState copies a drawable. NATIVE graphics mode makes Canvas really
 * paint into the Bitmap, so the pixel check is meaningful.
 */
package com.draletro.contactswidgetfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.shape.MaterialShapeDrawable;

import font.FontLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import ripple.RippleUtils;
import ripple.WrappedDrawableState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LookTest {
	/**
	 * Wrapping the application in AppTheme supplies theme attributes such as colorControlHighlight
	 * to inflation and to obtainStyledAttributes.
	 */
	private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

	@Test
	public void popupLayoutInflatesBothFontViewsWithTheirFonts() {
		View popup = LayoutInflater.from(context).inflate(R.layout.contact_popup, null);
		// assertSame requires FontLoader to return the same Typeface object the layout used, not
		// just an equal one.
		assertSame(FontLoader.loadTypeface(context, "antonio_bold.ttf"), ((TextView) popup.findViewById(R.id.txtContactName)).getTypeface());
		assertSame(FontLoader.loadTypeface(context, "caviar_dreams_bold.ttf"), ((TextView) popup.findViewById(R.id.txtContactInitials)).getTypeface());
	}

	@Test
	public void rippleHasTheThemeHighlightColour() {
		RippleDrawable ripple = (RippleDrawable) RippleUtils.createRipple(context, 4);
		TypedArray theme = context.obtainStyledAttributes(new int[]{R.attr.colorControlHighlight});
		int highlight = theme.getColorStateList(0).getDefaultColor();
		theme.recycle();
		// RippleDrawable has no public getter for its colour, so the private mState.mColor is read
		// by reflection; renaming either field in the platform breaks this line.
		ColorStateList color = ReflectionHelpers.getField(ReflectionHelpers.getField(ripple, "mState"), "mColor");
		// Guards against a theme with no highlight colour, where both sides could be 0 and the
		// equality check would pass trivially.
		assertNotEquals(0, highlight);
		assertEquals(highlight, color.getDefaultColor());
	}

	@Test
	public void wrappedStateCopyDrawsLikeTheOriginalWithoutSharingIt() {
		MaterialShapeDrawable shape = new MaterialShapeDrawable();
		shape.setFillColor(ColorStateList.valueOf(Color.RED));
		// newDrawable must give a drawable whose inner drawable is a different object from shape
		// but paints the same red fill.
		Drawable copy = new WrappedDrawableState(shape).newDrawable();
		// Bounds set on the copy reach its inner drawable through onBoundsChange, while shape's
		// own bounds stay empty, as the last assertion checks.
		copy.setBounds(0, 0, 10, 10);
		Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		copy.draw(new Canvas(bitmap));
		// Pixel (5,5) is the centre of the 10x10 bitmap, inside the filled area.
		assertEquals(Color.RED, bitmap.getPixel(5, 5));
		assertNotSame(shape, ((WrappedDrawableState) copy.getConstantState()).drawable);
		assertTrue(shape.getBounds().isEmpty());
	}
}
