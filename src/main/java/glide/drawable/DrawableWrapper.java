/*
 * Base Resource for drawables that holds one Drawable; get hands out a new instance from its
 * ConstantState when one exists, so callers do not share one mutable drawable, and initialize
 * calls prepareToDraw on a backing bitmap.
 */
package glide.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import bitmaps.BitmapProvider;

import resource.Initializable;
import resource.Resource;

import util.NullChecks;

public abstract class DrawableWrapper implements Resource, Initializable {
    protected final Drawable drawable;

    public DrawableWrapper(Drawable drawable) {
        this.drawable = (Drawable) NullChecks.checkNotNull(drawable);
    }

    @Override
    public final Drawable get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        // With no ConstantState there is nothing to copy from, so the one stored instance is
        // returned and shared.
        if (constantState == null) {
            return drawable;
        } else {
            return constantState.newDrawable();
        }
    }

    @Override
    public void initialize() {
        // Only bitmap-backed drawables get prepareToDraw; other types are left as they are.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof BitmapProvider) {
            ((BitmapProvider) drawable).getBitmap().prepareToDraw();
        }
    }
}
