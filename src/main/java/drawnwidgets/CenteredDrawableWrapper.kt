/*
 * Draws a round-bordered base with a placeholder drawable on top, centred at the placeholder's own
 * intrinsic size; alpha and colour filter are forwarded to the placeholder as well.
 */
package drawnwidgets

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import classifieds.yalla.shared.widgets.RoundBorderDrawable

class CenteredDrawableWrapper(private val placeholder: Drawable) : RoundBorderDrawable() {

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        val width = placeholder.intrinsicWidth
        val height = placeholder.intrinsicHeight
        // Bounds 0..100 with a 24px placeholder give left 38 and right 62.
        val left = bounds.left + (bounds.right - bounds.left - width) / 2
        val top = bounds.top + (bounds.bottom - bounds.top - height) / 2

        placeholder.setBounds(left, top, left + width, top + height)
    }

    override fun setAlpha(alpha: Int) {
        super.setAlpha(alpha)
        placeholder.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        super.setColorFilter(colorFilter)
        placeholder.colorFilter = colorFilter
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // Empty bounds still let the base draw, but the placeholder is skipped.
        if (bounds.isEmpty) {
            return
        }

        placeholder.draw(canvas)
    }
}
