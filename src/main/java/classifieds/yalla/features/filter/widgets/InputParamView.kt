/*
 * Places a name cell above an input cell and measures itself to their combined height. The 6dp gap
 * is added only when the name cell has height, using the same check in both measure and layout.
 * The name cell is painted in onDraw.
 */
package classifieds.yalla.features.filter.widgets

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.dp

class InputParamView(context: Context) : ViewGroup(context) {
    private val gap = dp(6)
    val nameCell = FilterParamValueCell(this)
    val inputCell = InputCell(this)

    init {
        // Without this the ViewGroup would skip onDraw and the name cell would not appear.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        nameCell.drawContent(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val l = paddingLeft
        var t = paddingTop
        val r = right

        val b = bottom

        nameCell.place(changed, l, t, r, b)

        t += nameCell.measuredHeight

        // An empty name cell adds no gap, so the input cell moves up to paddingTop.
        if (nameCell.measuredHeight > 0) {
            t += gap
        }
        inputCell.place(changed, l, t, r, b)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = View.MeasureSpec.getSize(widthMeasureSpec)
        // Height comes from content and ignores the height spec. Example: padding 4+4, name 18,
        // gap 6, input 44 gives 76.
        var h = paddingTop + paddingBottom
        val innerWidth = w - (paddingLeft + paddingRight)
        nameCell.measure(innerWidth, h)

        h += nameCell.measuredHeight

        if (nameCell.measuredHeight > 0) {
            h += gap
        }

        inputCell.measure(innerWidth, h)
        h += inputCell.measuredHeight

        setMeasuredDimension(w, h)
    }
}
