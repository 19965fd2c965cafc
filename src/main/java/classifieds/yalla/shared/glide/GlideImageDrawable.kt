/*
 * A Drawable that stands in the view for whatever image Glide delivers later. It passes drawing,
 * state, level, bounds, tint, alpha and hotspot calls to the current inner drawable, and falls
 * back to Drawable defaults when there is none. Replacing the inner drawable through the drawable
 * property detaches the old one and redraws the wrapper. Intrinsic size is never taken from the
 * inner drawable: it is set through the setters or follows the wrapper's bounds, so view
 * measurement depends on those.
 */
package classifieds.yalla.shared.glide

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * side-effects set intrinsicWidth or intrinsicHeight
 */
class GlideImageDrawable : Drawable(), Drawable.Callback {

    /**
     * Both start at 0, so the wrapper reports no intrinsic size until a setter or a bounds change
     * assigns one.
     */
    private var intrinsicWidth: Int = 0
    private var intrinsicHeight: Int = 0

    var drawable: Drawable? = null
        set(value) {
            // Detaching the old callback stops a replaced drawable, such as a running animation,
            // from invalidating or scheduling frames on the wrapper.
            field?.callback = null
            field = value
            value?.apply {
                // The new drawable reports to the wrapper, which passes its invalidations on as its
                // own, since the view accepts only the wrapper; it takes the wrapper's state, level
                // and bounds, so it draws as if it had been set from the start.
                callback = this@GlideImageDrawable
                if (isStateful) {
                    setState(this@GlideImageDrawable.state)
                }
                setLevel(this@GlideImageDrawable.level)
                setBounds(this@GlideImageDrawable.bounds)
            }
            // Also runs when value is null, so the view redraws without the old image.
            invalidateSelf()
        }

    override fun applyTheme(t: Resources.Theme) {
        drawable?.applyTheme(t)
    }

    override fun canApplyTheme(): Boolean {
        return drawable?.canApplyTheme() ?: super.canApplyTheme()
    }

    override fun draw(canvas: Canvas) {
        // Skips drawing while the bounds are empty, for example before layout has given the
        // wrapper a size.
        if (bounds.isEmpty) {
            return
        }
        drawable?.draw(canvas)
    }

    override fun getHotspotBounds(outRect: Rect) {
        drawable?.getHotspotBounds(outRect)
    }

    override fun getIntrinsicHeight(): Int {
        return intrinsicHeight
    }

    fun setIntrinsicHeight(height: Int) {
        intrinsicHeight = height
    }

    override fun getIntrinsicWidth(): Int {
        return intrinsicWidth
    }

    fun setIntrinsicWidth(width: Int) {
        this.intrinsicWidth = width
    }

    /**
     * With no inner drawable, it reports TRANSLUCENT, so the view does not treat the empty wrapper
     * as opaque.
     */
    override fun getOpacity(): Int {
        return drawable?.opacity ?: PixelFormat.TRANSLUCENT
    }

    override fun getOutline(outline: Outline) {
        drawable?.getOutline(outline)
    }

    override fun isAutoMirrored(): Boolean {
        return drawable?.isAutoMirrored ?: super.isAutoMirrored()
    }

    override fun isFilterBitmap(): Boolean {
        return drawable?.isFilterBitmap ?: super.isFilterBitmap()
    }

    override fun isStateful(): Boolean {
        return drawable?.isStateful ?: super.isStateful()
    }

    override fun jumpToCurrentState() {
        drawable?.jumpToCurrentState()
    }

    /**
     * When an inner drawable is present, the caller gets that drawable's mutated instance, not the
     * wrapper.
     */
    override fun mutate(): Drawable {
        return drawable?.mutate() ?: super.mutate()
    }

    /**
     * Bounds (0, 0, 200, 150) give the inner drawable the same rect and set the intrinsic width to
     * 200 and the height to 150, replacing any values given through the setters.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        drawable?.bounds = bounds
        intrinsicHeight = bounds.height()
        intrinsicWidth = bounds.width()
    }

    override fun onLevelChange(i: Int): Boolean {
        return drawable?.setLevel(i) ?: super.onLevelChange(i)
    }

    override fun onStateChange(state: IntArray): Boolean {
        return drawable?.setState(state) ?: super.onStateChange(state)
    }

    /**
     * With no inner drawable, this and the setters below do nothing and store nothing, so a
     * drawable set later does not receive an earlier alpha, colour filter or tint. Only state,
     * level and bounds are copied over when a drawable is set.
     */
    override fun setAlpha(alpha: Int) {
        drawable?.alpha = alpha
    }

    override fun setAutoMirrored(mirrored: Boolean) {
        drawable?.isAutoMirrored = mirrored
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable?.setColorFilter(colorFilter)
    }

    override fun setFilterBitmap(filter: Boolean) {
        drawable?.isFilterBitmap = filter
    }

    override fun setHotspot(x: Float, y: Float) {
        drawable?.setHotspot(x, y)
    }

    override fun setHotspotBounds(left: Int, top: Int, right: Int, bottom: Int) {
        drawable?.setHotspotBounds(left, top, right, bottom)
    }

    override fun setTintList(tint: ColorStateList?) {
        drawable?.setTintList(tint)
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        return drawable?.setVisible(visible, restart) ?: super.setVisible(visible, restart)
    }

    /**
     * Invalidations and frame scheduling from the inner drawable are reissued as the wrapper's
     * own, through the wrapper's callback.
     */
    override fun invalidateDrawable(who: Drawable) {
        invalidateSelf()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        scheduleSelf(what, `when`)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        unscheduleSelf(what)
    }

}
