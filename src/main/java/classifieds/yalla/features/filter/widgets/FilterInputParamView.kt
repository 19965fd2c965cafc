/*
 * Stacks a name cell above a single-input cell and sizes itself to fit both. onMeasure sets each
 * cell's height, and onLayout reuses those heights, so measuring must happen before layout. The
 * 6dp gap between the cells appears only when the name cell has height. Only the name cell is
 * drawn from this view's onDraw.
 */
package classifieds.yalla.features.filter.widgets

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.dp

class FilterInputParamView(context: Context) : ViewGroup(context) {
    private val gap = dp(6)
    val nameCell = FilterParamValueCell(this)
    val inputCell = SingleInputCell(this)

    init {
        // A ViewGroup skips onDraw by default, so without this call the name cell would never be
        // painted.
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

        // If the name cell is empty, the input cell starts right at paddingTop with no gap. This
        // must match the same check in onMeasure.
        if (nameCell.measuredHeight > 0) {
            t += gap
        }
        inputCell.place(changed, l, t, r, b)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = View.MeasureSpec.getSize(widthMeasureSpec)
        // Height is built from content, and the incoming height spec is ignored. Example: padding
        // 8+8, name 20, gap 6, input 40 gives 82.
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
