/*
 * Draws the 26 letters in equal horizontal bands from top to bottom. Any touch is mapped by its
 * height to the letter in that band and reported to the listener on every touch event, moves
 * included.
 */
package com.draletro.contactswidgetfree.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letters A to Z down the side; touching one tells the listener.
 */
public class WaveSideBarView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnTouchLetterChangeListener listener;

	public interface OnTouchLetterChangeListener {
		void onLetterChange(String letter);
	}

	public WaveSideBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF3F51B5);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each letter gets a band one twenty-sixth of the height, with its baseline 80% of the way
		// down the band.
		float h = getHeight() / 26f;
		paint.setTextSize(h * 0.8f);
		for (int i = 0; i < 26; i++) {
			canvas.drawText(String.valueOf((char) ('A' + i)), getWidth() / 2f, h * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: height 520 and y 45 give 45*26/520 = 2.25, so index 2, which is 'C'; touches
		// above or below the view clamp to A or Z.
		int i = Math.min(25, Math.max(0, (int) (event.getY() * 26 / getHeight())));
		listener.onLetterChange(String.valueOf((char) ('A' + i)));
		// Returning true keeps the gesture's later move events coming to this view.
		return true;
	}
}
