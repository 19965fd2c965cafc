/*
 * Popup content that paints a column of LegendTextCell rows followed by a bold title straight onto
 * its own canvas, with no child views. setData rebuilds the rows from a BarEntityExtra and
 * requests layout. onMeasure then takes the summed heights and the widest row plus padding,
 * onLayout stacks everything in the same order, and onDraw paints it.
 */
package classifieds.yalla.features.profile.efficiency.widgets.charts

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.profile.efficiency.models.BarEntityExtra
import classifieds.yalla.features.profile.efficiency.widgets.LegendTextCell
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.drawable
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.typeface
import classifieds.yalla.shared.widgets.TextBlock
import kotlin.math.max
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes

class BarPopupView(context: Context) : View(context) {

    private val titleBlock: TextBlock
    /**
     * Gap between the last row and the title. onMeasure and onLayout both count it.
     */
    private val itemSpacing = 1.dp
    /**
     * Rebuilt from scratch on every setData call.
     */
    private val cells: MutableList<LegendTextCell> = mutableListOf()

    init {
        titleBlock = TextBlock(this)
                .setTypeface(context.typeface())
                .setTextSize(10.sp)
                .setLineHeight(15f.sp)
                .setTextColorRes(ColorRes.secondary_text)
                .setBold(true)
        setBackgroundCompat(context.drawable(DrawableRes.analytics_bar_popup_background))
        setPadding(8.dp, 8.dp, 8.dp, 8.dp)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        cells.forEach {
            it.draw(canvas)
        }
        titleBlock.draw(canvas)
    }

    /**
     * Rows stack with no gap between them, and the title goes itemSpacing below the last row.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val startX = paddingLeft
        var startY = paddingTop
        cells.forEach {
            it.layout(changed, startX, startY, startX + it.measuredWidth, startY + it.measuredHeight)
            startY += it.measuredHeight
        }
        titleBlock.layout(changed, startX, startY + itemSpacing, startX + titleBlock.width, startY + itemSpacing + titleBlock.height)
    }

    /**
     * The incoming specs are not used. The width is the widest row or title plus horizontal
     * padding: at density 3 with 8dp padding (24px each side), rows of 100px and 140px and a 120px
     * title give 140 + 48 = 188px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //First we check for cells
        var measuredHeight = paddingTop + paddingBottom
        var measuredWidth = paddingLeft + paddingRight
        cells.forEach {
            it.measure(ViewGroup.LayoutParams.WRAP_CONTENT, measuredHeight)
            measuredHeight += it.measuredHeight
            measuredWidth = max(measuredWidth, it.measuredWidth + paddingLeft + paddingRight)
        }

        //Then we measure title
        titleBlock.measureByLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, measuredHeight)
        // The gap is counted here so the height matches the title's offset in onLayout.
        measuredHeight += titleBlock.height + itemSpacing
        measuredWidth = max(measuredWidth, titleBlock.width + paddingLeft + paddingRight)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Tells the framework the drawn content does not overlap, so alpha can be applied without an
     * offscreen buffer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    /**
     * The old rows are dropped and new SMALL-mode rows are made for each item. requestLayout is
     * needed because both size and content change.
     */
    fun setData(data: BarEntityExtra) {
        titleBlock.setText(data.title)
        cells.clear()
        data.items.forEach {
            val cell = LegendTextCell(this)
            cell.setMode(LegendTextCell.Mode.SMALL)
            cell.setIndicatorLevel(it.level)
            cell.setText(it.text)
            cells.add(cell)
        }
        requestLayout()
        invalidate()
    }
}
