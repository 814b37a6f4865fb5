package ripple;

import android.graphics.drawable.Drawable;

import graphics.StatefulDrawable;

public final class WrappedDrawableState extends Drawable.ConstantState {
    public final StatefulDrawable drawable;
    public boolean mutated;

    public WrappedDrawableState(StatefulDrawable drawable) {
        this.drawable = drawable;
        this.mutated = false;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        return new WrappedDrawable(new WrappedDrawableState(this));
    }

    public WrappedDrawableState(WrappedDrawableState wrappedDrawableState) {
        this.drawable = (StatefulDrawable) wrappedDrawableState.drawable.drawable.newDrawable();
        this.mutated = wrappedDrawableState.mutated;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        return 0;
    }
}
