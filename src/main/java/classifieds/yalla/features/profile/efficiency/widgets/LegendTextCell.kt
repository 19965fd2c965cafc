/*
 * Draws one legend row on a host view's canvas: a round chart indicator followed by a text label.
 * Measuring sizes the label and sets the cell's height to the label height, and layout places the
 * indicator from that label's line height. The mode switches between a full-width row with a 16 dp
 * inset and a compact row that is only as wide as its content. Level, mode and text changes go
 * through the shared host view for redrawing.
 */
package classifieds.yalla.features.profile.efficiency.widgets

import android.graphics.Canvas
import android.text.Layout
import android.text.TextUtils
import android.view.View
import classifieds.yalla.features.profile.efficiency.widgets.charts.ChartIndicator
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getAppTypeface
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.spF
import classifieds.yalla.shared.widgets.CanvasCell
import classifieds.yalla.shared.widgets.TextBlock
import com.lalafo.R.color as ColorRes

class LegendTextCell(private val view: View) : CanvasCell() {
    enum class Mode {
        NORMAL, SMALL
    }

    private val smallGap = 4.dp
    private val mediumGap = 8.dp
    private val largeGap = 16.dp

    private var mode = Mode.NORMAL

    private val indicator = ChartIndicator().apply {
        setStrokeWidth(6f)
        setRadius(6.dp)
        setSize(12.dp)
        // The indicator invalidates the host view when its drawable state changes.
        callback = view
    }

    /**
     * The starting colour differs from the one the NORMAL branch of setMode applies, so switching
     * to SMALL and back changes the label colour.
     */
    private val label = TextBlock(view)
        .textSize(14.sp).lineHeight(21f.spF)
        .textColorRes(ColorRes.recommendation_category_text_unchecked).typeface(view.context.getAppTypeface())
        .ellipsize(TextUtils.TruncateAt.END).alignment(Layout.Alignment.ALIGN_NORMAL)

    override fun draw(canvas: Canvas) {
        indicator.draw(canvas)
        label.draw(canvas)
    }

    override fun layout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // NORMAL mode indents the indicator by largeGap, while SMALL starts it at the left edge.
        val x = if (mode == Mode.SMALL) l else l + largeGap
        val iHeight = indicator.intrinsicHeight
        val iWidth = indicator.intrinsicWidth
        // The t terms cancel, so the indicator is centred on the first text line: with a 21 px
        // line and a 12 px indicator, y = t + 9 / 2 = t + 4.
        val y = (t + label.lineHeightPx().toInt() - t - iHeight) / 2 + t
        indicator.setBounds(x, y, x + iWidth, y + iHeight)

        val tX = x + iWidth + if (mode == Mode.SMALL) smallGap else mediumGap
        // A label shorter than the indicator is centred in the cell's bounds, and otherwise it
        // starts at the top.
        val tY = if (label.measuredHeight() < iHeight) (t + b - label.measuredHeight()) / 2 else t
        label.layout(
            changed,
            tX,
            tY,
            tX + label.measuredWidth(),
            tY + label.measuredHeight()
        )
    }

    override fun measure(width: Int, height: Int) {
        if (mode == Mode.SMALL) {
            // In SMALL mode the given width is ignored, and the cell is exactly as wide as label
            // plus gap plus indicator.
            label.measure(-2, 0)
            setMeasuredWidth(label.measuredWidth() + smallGap + indicator.intrinsicWidth)
        } else {
            // The same gaps that layout uses are reserved here: width 360 with a 12 px indicator
            // and 1 px per dp leaves 360 - 32 - 12 - 8 = 308 for the text.
            val cWidth = width - largeGap * 2 - indicator.intrinsicWidth - mediumGap
            label.measure(cWidth, 0)
            setMeasuredWidth(width)
        }
        // The height follows the label only, so the indicator must fit within it.
        setMeasuredHeight(label.measuredHeight())
    }

    fun setIndicatorLevel(value: Int) {
        indicator.updateLevel(value)
        view.invalidate()
    }

    fun setMode(mode: Mode) {
        // Repeating the current mode does nothing, so no layout or redraw is requested.
        if (this.mode == mode) return
        this.mode = mode
        if (mode == Mode.SMALL) {
            indicator.setStrokeWidth(4f)
            indicator.setRadius(4.dp)
            indicator.setSize(8.dp)
            label.textSize(10.sp).lineHeight(15f.spF).textColorRes(ColorRes.primary_text)
                .typeface(view.context.getAppTypeface()).singleLine(true)
        } else {
            label.textSize(14.sp).lineHeight(21f.spF).textColorRes(ColorRes.secondary_text)
                .typeface(view.context.getAppTypeface())
                .ellipsize(TextUtils.TruncateAt.END).alignment(Layout.Alignment.ALIGN_NORMAL)
            indicator.setStrokeWidth(6f)
            indicator.setRadius(6.dp)
            indicator.setSize(12.dp)
        }
        // Text size and indicator size change, so the host has to measure again as well as redraw.
        view.requestLayout()
        view.invalidate()
    }

    fun setText(txt: CharSequence) {
        label.setText(txt)
    }
}
