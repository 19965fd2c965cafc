/*
 * Places a name cell above a from/to cell, with a 16dp gap between them. onMeasure adds the same
 * gap again under the from/to cell, so the view ends with bottom space that onLayout does not use.
 * Only the name cell is drawn in onDraw, which is why setWillNotDraw(false) is needed.
 */
package classifieds.yalla.features.filter.widgets

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.dp

class FilterPriceParamView(context: Context) : ViewGroup(context) {

    private val gap = dp(16)

    val nameCell = FilterParamValueCell(this)
    val fromToCell = FromToCell(this)

    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        nameCell.drawContent(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val l = paddingLeft
        var t = paddingTop
        // r and b are in this view's local coordinates, inside the padding.
        val r = right - left - paddingRight

        val b = bottom - top - paddingBottom

        nameCell.place(changed, l, t, r, b)
        // The from/to cell starts below the name cell's measured height plus the gap, so
        // measurement must come first.
        t += nameCell.measuredHeight + gap
        fromToCell.place(changed, l, t, r, b)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = View.MeasureSpec.getSize(widthMeasureSpec)
        var h = paddingTop + paddingBottom
        val innerWidth = w - (paddingLeft + paddingRight)
        nameCell.measure(innerWidth, h)
        h += nameCell.measuredHeight + gap
        fromToCell.measure(innerWidth, h)
        // Adds trailing space. Example: zero padding, name 20 and from/to 48 give 20+16+48+16=100.
        h += fromToCell.measuredHeight + gap

        setMeasuredDimension(w, h)
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}
