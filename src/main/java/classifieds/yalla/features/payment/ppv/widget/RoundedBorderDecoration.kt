/*
 * A layout element that draws a 2dp stroked border with 8dp rounded corners over the bounds it is
 * laid out in, in the purple_start colour. The enabled flag controls drawing, bounds updates and
 * the measured inset, and changing it makes the host view remeasure and redraw.
 */
package classifieds.yalla.features.payment.ppv.widget

import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.View
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.widgets.LayoutElement
import app.resources2.ColorIds

class RoundedBorderDecoration(private val view: View) : LayoutElement() {
    var enabled: Boolean = true
        set(value) {
            field = value
            // Both calls are needed because the measured inset depends on enabled, and drawing is
            // skipped while it is disabled.
            view.requestLayout()
            view.invalidate()
        }
    private val inset = DimensionUtils.dpToPxInt(8)
    private val cornerRadius = DimensionUtils.dpToPxFloat(8f)
    private val border = GradientDrawable().apply {
        cornerRadii = floatArrayOf(
            cornerRadius, cornerRadius, // top left
            cornerRadius, cornerRadius, // top right
            cornerRadius, cornerRadius, // bottom right
            cornerRadius, cornerRadius, // bottom left
        )
        setStroke(DimensionUtils.dpToPxInt(2), view.context.resolveColor(ColorIds.purple_start))
        // With the host view as its callback, any invalidation raised by the drawable redraws that
        // view.
        callback = view
    }

    override fun onDraw(canvas: Canvas) {
        if (!enabled) {
            return
        }

        border.draw(canvas)
    }

    override fun layout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (!enabled) {
            return
        }

        border.setBounds(left, top, right, bottom)
    }

    override fun measure(width: Int, height: Int) {
        super.setHeight(width)
        super.setWidth(if (enabled) inset else 0)
    }

    fun setStroke(width: Int, color: Int) {
        border.setStroke(width, color)
    }
}
