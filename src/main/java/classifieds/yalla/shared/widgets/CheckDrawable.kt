/*
 * Draws one of two icons depending on a checked flag, or nothing when the drawable is unchecked
 * and hiding of the unchecked icon is on. Both icons share this drawable's bounds, and its
 * intrinsic size is whatever the owner sets, not the icons' own sizes. Each state change that
 * affects drawing calls invalidateSelf so the host redraws.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.Checkable
import app.resources2.DrawableIds
import classifieds.yalla.shared.loadDrawable

class CheckDrawable(context: Context) : Drawable(), Checkable {

    private val checkedIcon: Drawable = context.loadDrawable(DrawableIds.ic_param_check)
    private val uncheckedIcon: Drawable = context.loadDrawable(DrawableIds.ic_param_uncheck)

    private var intrinsicWidth = 0
    private var intrinsicHeight = 0

    override fun setAlpha(alpha: Int) {
    }

    override fun isChecked() = checked

    override fun toggle() {
        checked = !checked
        invalidateSelf()
    }

    override fun getIntrinsicHeight() = intrinsicHeight

    fun setIntrinsicHeight(value: Int) {
        intrinsicHeight = value
    }

    private var hideUnchecked = false

    fun setHideUnchecked(hide: Boolean) {
        hideUnchecked = hide
        invalidateSelf()
    }

    override fun setChecked(checked: Boolean) {
        // Returning early on an unchanged value avoids a redraw, while toggle always invalidates.
        if (this.checked == checked) return
        this.checked = checked
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth() = intrinsicWidth

    fun setIntrinsicWidth(value: Int) {
        intrinsicWidth = value
    }

    /**
     * Copying the bounds to both icons keeps them in the same rectangle, so a state switch never
     * needs a new layout.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        checkedIcon.bounds = bounds
        uncheckedIcon.bounds = bounds
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun draw(canvas: Canvas) {
        // An empty rectangle means no bounds have been set yet, so nothing is drawn.
        if (bounds.isEmpty) return

        if (checked) {
            checkedIcon.draw(canvas)
        } else {
            if (!hideUnchecked) {
                uncheckedIcon.draw(canvas)
            }
        }
    }

    private var checked = false

    /** Space the owning view leaves after the mark. */
    private var rightMargin = 0

    fun setRightMargin(value: Int) {
        rightMargin = value
    }

    /**
     * Sets a square intrinsic size, because width and height both take the value. Call setHeight
     * afterwards for a size that is not square.
     */
    fun setWidth(value: Int) {
        intrinsicWidth = value
        intrinsicHeight = value
    }

    fun setHeight(value: Int) {
        intrinsicHeight = value
    }

    /** Single-choice style: only the checked mark is drawn. */
    fun setSingleChoice(singleChoice: Boolean) {
        setHideUnchecked(singleChoice)
    }

    fun withCheck(checkOnly: Boolean) = setSingleChoice(checkOnly)
}
