/*
 * Layout element that fills its laid-out bounds with a solid color on the host view's canvas.
 * Measuring takes the full offered width and a fixed dividerHeight, 1dp by default, and ignores
 * the offered height. Layout stores the bounds that drawing uses.
 */
package classifieds.yalla.shared.widgets

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.resolveColor
import app.resources2.ColorIds

class DividerView(private val view: View) : LayoutElement() {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = view.context.resolveColor(ColorIds.divider_grey)
    }

    private val bounds: Rect = Rect()

    private var dividerHeight = DimensionUtils.dpToPxInt(1)

    fun setColor(@ColorInt value: Int) {
        paint.color = value

        view.invalidate()
    }

    /**
     * Only invalidates the host; the new height applies at the next measure, which this call does
     * not request.
     */
    fun setHeight2(value: Int) {
        dividerHeight = value

        view.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        bounds.set(left, top, right, bottom)
    }

    override fun measure(widthSize: Int, heightSize: Int) {
        width = widthSize
        // The offered height is ignored. For example, offered 300x500 with 1dp at density 3 gives
        // 300x3.
        height = dividerHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measure(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec))
    }
}
