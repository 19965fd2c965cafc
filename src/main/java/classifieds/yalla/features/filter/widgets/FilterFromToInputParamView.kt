/*
 * Stacks a name cell above a FromToCell inside a ViewGroup, with a fixed vertical gap between
 * them. onMeasure gives both cells the inner width and adds their heights to the gap and the
 * padding. onLayout places the FromToCell below the name by the same gap.
 */
package classifieds.yalla.features.filter.widgets

import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup
import classifieds.yalla.shared.dpToPx

class FilterFromToInputParamView(context: Context) : ViewGroup(context) {
    private val internalVerticalSpacer = dpToPx(context, 6f)
    val nameCell = ParamCell(this)
    val fromToCell = FromToCell(this)

    init {
        // Needed so this ViewGroup runs onDraw, where the name cell is painted.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        nameCell.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val (childLeft, childTop) = paddingLeft to paddingTop
        nameCell.layout(changed, childLeft, childTop, right, bottom)
        val nameViewVerticalOffset = childTop + (internalVerticalSpacer + nameCell.measuredHeight())
        fromToCell.layout(changed, childLeft, nameViewVerticalOffset, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val usedVerticalSpace = paddingTop + paddingBottom
        val usefulWidth = parentWidth - (paddingLeft + paddingRight)
        nameCell.measure(usefulWidth, usedVerticalSpace)
        val fromToOffset = usedVerticalSpace + nameCell.measuredHeight() + internalVerticalSpacer
        // fromToOffset already includes both paddings, the name height and the gap, so adding the
        // FromToCell's height gives the full height.
        fromToCell.measure(usefulWidth, fromToOffset)
        setMeasuredDimension(parentWidth, fromToOffset + fromToCell.measuredHeight())
    }
}
