package com.dratero.bleak_house_sqebooksq;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints a drawable with a colour: withContext(...).withColor(...).withDrawable(...).tint().get().
 */
public class DrawableHelper {

    private int color;
    private Drawable drawable;

    public static DrawableHelper withContext(Context context) {
        return new DrawableHelper();
    }

    public DrawableHelper withColor(int color) {
        this.color = color;
        return this;
    }

    public DrawableHelper withDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    /** Tints a mutated copy, so other users of the same resource keep its own colour. */
    public DrawableHelper tint() {
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, color);
        return this;
    }

    public Drawable get() {
        return drawable;
    }
}
