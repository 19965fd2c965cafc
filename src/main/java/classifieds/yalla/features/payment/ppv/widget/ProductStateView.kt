/*
 * Shows a title on the left and a price on the right in one row, as two MaterialTextView children
 * with the same 17sp size, 25sp line height and regular typeface. onMeasure lets the price take
 * its width first, and the title gets what remains. setColorId applies one resolved color to both
 * texts.
 */
package classifieds.yalla.features.payment.ppv.widget

import android.content.Context
import android.view.ViewGroup
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import com.google.android.material.textview.MaterialTextView

class ProductStateView(context: Context) : ViewGroup(context) {

    val titleCell = MaterialTextView(context).apply {
        setTextSize(17.0f)
        setLineHeight(DimensionUtils.spToPxInt(25))
        typeface = getUbuntuRegularTypeface(context)
    }

    val priceCell = MaterialTextView(context).apply {
        setTextSize(17.0f)
        setLineHeight(DimensionUtils.spToPxInt(25))
        typeface = getUbuntuRegularTypeface(context)
    }

    init {
        addView(titleCell)
        addView(priceCell)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val start = paddingLeft
        val top = paddingTop
        val end = right - left - paddingRight
        titleCell.layout(start, top, start + titleCell.measuredWidth, top + titleCell.measuredHeight)
        // The price's bottom uses the title's measured height, so both share the row height chosen
        // in onMeasure.
        priceCell.layout(end - priceCell.measuredWidth, top, end, top + titleCell.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val contentWidth = (width - paddingLeft - paddingRight).coerceAtLeast(0)
        priceCell.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // With 300 px of content and an 80 px price, the title may use up to 220 px; coerceAtLeast
        // keeps this from going negative.
        val titleWidth = (contentWidth - priceCell.measuredWidth).coerceAtLeast(0)
        titleCell.measure(MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // The row height comes only from the title.
        setMeasuredDimension(width, paddingTop + paddingBottom + titleCell.measuredHeight)
    }

    fun setColorId(colorId: Int) {
        val color = context.resolveColor(colorId)
        titleCell.setTextColor(color)
        priceCell.setTextColor(color)
    }
}
