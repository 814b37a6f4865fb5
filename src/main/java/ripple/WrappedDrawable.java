/*
 * Forwards drawing, bounds, alpha, colour filter and opacity to the drawable held in a
 * WrappedDrawableState. It returns that state as its constant state, so further drawables are made
 * through WrappedDrawableState.
 */
package ripple;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws the drawable its state wraps, and hands that state on as its constant state.
 */
public class WrappedDrawable extends Drawable {
    private final WrappedDrawableState state;

    public WrappedDrawable(WrappedDrawableState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        state.drawable.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Pushing the bounds to the inner drawable makes it paint at this drawable's size; without
        // this it would keep its own bounds.
        state.drawable.setBounds(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        state.drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        state.drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return state.drawable.getOpacity();
    }

    @Override
    public ConstantState getConstantState() {
        // Returns the state object itself, so newDrawable calls made by the framework go through
        // WrappedDrawableState.
        return state;
    }
}
