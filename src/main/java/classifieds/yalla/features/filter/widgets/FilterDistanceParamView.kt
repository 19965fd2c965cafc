/*
 * Lays out a filter distance parameter: a title cell painted on the canvas, with a seek bar child
 * 8dp below it. The total height adds a 12dp top margin, the title, the 8dp gap and the seek bar,
 * with no bottom padding.
 */
package classifieds.yalla.features.filter.widgets

import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.widgets.seek_bar.SeekBarView

class FilterDistanceParamView(context: Context) : ViewGroup(context) {
    private val seekBarPadding = dpToPixels(context, 18f)
    private val horizontalMargin = dpToPixels(context, 16f)
    private val topMargin = dpToPixels(context, 12f)
    private val spacing = dpToPixels(context, 8f)
    /**
     * Properties initialise in declaration order, so seekBarPadding above is already set when this
     * block uses it. The seek bar is added here as the only child.
     */
    val seekBarView: SeekBarView = SeekBarView(context).apply {
        setReportChanges(true)
        setPadding(seekBarPadding, 0, seekBarPadding, 0)
        this@FilterDistanceParamView.addView(this)
    }
    val nameCell: FilterParamValueCell = FilterParamValueCell(this)

    init {
        // Required so that onDraw runs and paints the title cell, which is not a child view.
        setWillNotDraw(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = topMargin
        nameCell.measure(width - (horizontalMargin + horizontalMargin), height)
        height += nameCell.measuredHeight + spacing
        // The width is exact. The height spec comes from the seek bar's own layout params under an
        // unspecified parent, which lets the seek bar choose its own height.
        seekBarView.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                ViewGroup.getChildMeasureSpec(
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        0,
                        seekBarView.layoutParams.height
                )
        )
        height += seekBarView.measuredHeight
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = topMargin
        nameCell.layout(changed, horizontalMargin, top, r - l - horizontalMargin, b - t)
        top += nameCell.measuredHeight + spacing
        seekBarView.layout(0, top, seekBarView.measuredWidth, top + seekBarView.measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        nameCell.draw(canvas)
    }

    override fun hasOverlappingRendering() = false

}
