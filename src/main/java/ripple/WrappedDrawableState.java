/*
 * Constant state for WrappedDrawable that wraps a MaterialShapeDrawable. Each new drawable gets a
 * copied state whose own MaterialShapeDrawable is cloned through that drawable's constant state,
 * so the instances do not share the shape drawable.
 */
package ripple;

import android.graphics.drawable.Drawable;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class WrappedDrawableState extends Drawable.ConstantState {
    public final MaterialShapeDrawable drawable;
    public boolean mutated;

    public WrappedDrawableState(MaterialShapeDrawable drawable) {
        this.drawable = drawable;
        this.mutated = false;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        // Copies this state first, so the returned drawable owns a separate MaterialShapeDrawable.
        return new WrappedDrawable(new WrappedDrawableState(this));
    }

    public WrappedDrawableState(WrappedDrawableState wrappedDrawableState) {
        // The mutated flag is carried over to the copy.
        this.drawable = (MaterialShapeDrawable) wrappedDrawableState.drawable.getConstantState().newDrawable();
        this.mutated = wrappedDrawableState.mutated;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        // Reports no configuration changes that would require recreating the drawable.
        return 0;
    }
}
