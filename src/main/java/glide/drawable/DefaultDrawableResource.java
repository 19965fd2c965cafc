/*
 * Default Resource around a plain Drawable, made only through create, which turns a null drawable
 * into a null Resource instead of a wrapper.
 */
package glide.drawable;

import android.graphics.drawable.Drawable;

import resource.Resource;

final class DefaultDrawableResource extends DrawableWrapper {

    private DefaultDrawableResource(Drawable drawable) {
        super(drawable);
    }

    static Resource create(Drawable drawable) {
        return drawable != null ? new DefaultDrawableResource(drawable) : null;
    }

    @Override
    public int getSize() {
        // Assumes 4 bytes per pixel; 10 × 10 gives 400, no intrinsic size (-1 × -1) gives 4, and
        // -1 × 10 gives -40, lifted to 1.
        return Math.max(1, drawable.getIntrinsicWidth()
                * drawable.getIntrinsicHeight()
                * 4);
    }

    /**
     * Recycling does nothing, so the wrapped drawable stays usable after release.
     */
    @Override
    public void recycle() {
        // Do nothing.
    }

    @Override
    public Class getResourceClass() {
        return drawable.getClass();
    }
}
