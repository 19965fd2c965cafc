/*
 * setPriceTitles stores the four texts and asks the parent to measure and draw again. onMeasure
 * sizes only the cells that have text and adds up their height. onLayout places the same cells
 * again from the sizes onMeasure left, so it must run after onMeasure. onDraw then paints only the
 * cells that have text. A cell without text is neither measured, placed nor drawn, and adds no
 * gap.
 */
package drawnwidgets

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.spToPx
import classifieds.yalla.shared.widgets.LayoutElement
import classifieds.yalla.shared.widgets.TextLayoutDrawable

/**
 * Price block of an ad card: the price with its label on one line, the USD price under it, then
 * the title (two lines at most). Empty parts take no space.
 */
class PriceCell(private val parent: ViewGroup) : LayoutElement() {

    private val resources = parent.resources
    /**
     * Converted once at construction; onMeasure subtracts it twice, once for each side, from the
     * width.
     */
    private val sidePadding = resources.dpToPx(16)
    private val labelGap = resources.dpToPx(6)
    private val lineGap = resources.dpToPx(2)

    /**
     * The price is bold 16sp on a single line, cut with an ellipsis at the end when it is too
     * long.
     */
    private val priceCell = TextLayoutDrawable(parent)
        .setTextSize(resources.spToPx(16).toInt())
        .setTypeface(Typeface.DEFAULT_BOLD)
        .setTextColor(Color.BLACK)
        .setSingleLine(true)
        .setEllipsize(TextUtils.TruncateAt.END)

    private val labelCell = TextLayoutDrawable(parent)
        .setTextSize(resources.spToPx(12).toInt())
        .setTextColor(Color.GRAY)
        .setSingleLine(true)
        .setEllipsize(TextUtils.TruncateAt.END)

    private val usdPriceCell = TextLayoutDrawable(parent)
        .setTextSize(resources.spToPx(12).toInt())
        .setTextColor(Color.GRAY)
        .setSingleLine(true)
        .setEllipsize(TextUtils.TruncateAt.END)

    /**
     * The title alone may use two lines before it is ellipsized.
     */
    private val titleCell = TextLayoutDrawable(parent)
        .setTextSize(resources.spToPx(14).toInt())
        .setTextColor(Color.BLACK)
        .setMaxLines(2)
        .setEllipsize(TextUtils.TruncateAt.END)

    /**
     * After new texts the cells need new sizes, so the parent is asked to lay out again, not only
     * to redraw.
     */
    fun setPriceTitles(price: String?, label: String?, title: String?, usdPrice: String?) {
        priceCell.setText(price)
        labelCell.setText(label)
        titleCell.setText(title)
        usdPriceCell.setText(usdPrice)
        parent.requestLayout()
        parent.invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val totalWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        // Example: with a total width of 360 px and a side padding of 32 px, the content width is
        // 360 - 64 = 296. A total width under 64 gives 0 rather than a negative width.
        val contentWidth = (totalWidth - 2 * sidePadding).coerceAtLeast(0)
        var h = 0

        var priceLine = 0
        if (priceCell.hasText()) {
            priceCell.measureContent(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            priceLine = priceCell.height
        }
        if (labelCell.hasText()) {
            // The label gets what the price leaves. With a 296 px content width, a 100 px wide
            // price and a 12 px gap, the label gets 296 - 112 = 184 px.
            val used = if (priceCell.hasText()) priceCell.width + labelGap else 0
            labelCell.measureContent((contentWidth - used).coerceAtLeast(0), ViewGroup.LayoutParams.WRAP_CONTENT)
            // The price line is as tall as the taller of the price and the label.
            priceLine = maxOf(priceLine, labelCell.height)
        }
        h += priceLine
        if (usdPriceCell.hasText()) {
            usdPriceCell.measureContent(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The gap is added only when something sits above, so a lone title has no gap over it.
            if (h > 0) h += lineGap
            h += usdPriceCell.height
        }
        if (titleCell.hasText()) {
            titleCell.measureContent(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (h > 0) h += lineGap
            h += titleCell.height
        }
        // The width is the whole width offered, but the height is only the sum of the parts, which
        // is 0 when all four are empty.
        width = totalWidth
        height = h
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The bottom is top plus the measured height, not the bottom that was passed in.
        setBounds(left, top, right, top + height)
        val x = left + sidePadding
        var y = top
        var priceLine = 0
        if (priceCell.hasText()) {
            priceCell.onLayout(changed, x, y, right, bottom)
            priceLine = priceCell.height
        }
        if (labelCell.hasText()) {
            val labelX = if (priceCell.hasText()) x + priceCell.width + labelGap else x
            // Label sits on the price's baseline area, aligned to the bottom of the price line.
            val labelY = y + (priceLine - labelCell.height).coerceAtLeast(0)
            labelCell.onLayout(changed, labelX, labelY, right, bottom)
            priceLine = maxOf(priceLine, labelCell.height)
        }
        y += priceLine
        if (usdPriceCell.hasText()) {
            // y is above top only if a line was placed already, which matches the h > 0 check in
            // onMeasure.
            if (y > top) y += lineGap
            usdPriceCell.onLayout(changed, x, y, right, bottom)
            y += usdPriceCell.height
        }
        if (titleCell.hasText()) {
            if (y > top) y += lineGap
            titleCell.onLayout(changed, x, y, right, bottom)
        }
    }

    /**
     * The hasText checks match onMeasure and onLayout, so a cell that was skipped there is not
     * drawn with stale sizes.
     */
    override fun onDraw(canvas: Canvas) {
        if (priceCell.hasText()) priceCell.onDraw(canvas)
        if (labelCell.hasText()) labelCell.onDraw(canvas)
        if (usdPriceCell.hasText()) usdPriceCell.onDraw(canvas)
        if (titleCell.hasText()) titleCell.onDraw(canvas)
    }
}
