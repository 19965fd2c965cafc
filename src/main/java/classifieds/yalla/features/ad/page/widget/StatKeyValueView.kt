/*
 * Shows a title and a value on one row, with the title at the start padding, the value pinned to
 * the end padding, and both sharing the top edge. onMeasure sizes the value first because the
 * title's width is whatever the value leaves. onLayout then places both children from their
 * measured sizes.
 */
package classifieds.yalla.features.ad.page.widget

import android.content.Context
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.resources2.ColorIds
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import com.google.android.material.textview.MaterialTextView
import kotlin.math.max

class StatKeyValueView(context: Context) : ViewGroup(context) {

    private val dimen4dp = DimensionUtils.dpToPxInt(4)
    private val dimen16dp = DimensionUtils.dpToPxInt(16)

    val title = MaterialTextView(context).apply {
        textSize = 17f
        setLineHeight(DimensionUtils.spToPxInt(24))
        setTextColor(resolveColor(context, ColorIds.secondary_text))
        setTypeface(getUbuntuRegularTypeface(context))
        // This padding adds 8dp to the title's measured height, so a taller title also raises the
        // row height.
        setPadding(0, 0, 0, DimensionUtils.dpToPxInt(8))
    }

    val value = MaterialTextView(context).apply {
        textSize = 17f
        setLineHeight(DimensionUtils.spToPxInt(24))
        setTextColor(resolveColor(context, ColorIds.primary_text))
        setTypeface(getUbuntuMediumTypeface(context))
    }

    init {
        setPadding(dimen16dp, dimen4dp, dimen16dp, dimen4dp)
        addView(title, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(value, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val offsetTop = paddingTop
        val paddingStart = paddingLeft

        title.layout(paddingStart, offsetTop, paddingStart + title.measuredWidth, offsetTop + title.measuredHeight)

        // End-aligns the value: with width 1080, right padding 48 and a 400 px value, the value
        // starts at 632.
        val valueStart = right - left - paddingRight - value.measuredWidth
        value.layout(valueStart, offsetTop, valueStart + value.measuredWidth, offsetTop + value.measuredHeight)
    }

    // The value gets at most 60% of the content width; the title takes the rest.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val contentWidth = width - paddingLeft - paddingRight
        var offsetHeight = paddingTop + paddingBottom

        // Dividing before multiplying rounds the cap down to a multiple of 6: 995 px gives 99 * 6
        // = 594, not 597.
        val maxValueWidth = contentWidth / 10 * 6

        value.measure(maxValueWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // A value wider than the cap is measured again at exactly the cap, so its text wraps onto
        // more lines.
        if (value.measuredWidth > maxValueWidth) {
            value.measure(MeasureSpec.makeMeasureSpec(maxValueWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        }
        // The 16dp is a gap between the two children; with contentWidth 1000, a 400 px value and
        // 16dp as 48 px, the title gets 552 px.
        val titleWidth = contentWidth - value.measuredWidth - dimen16dp
        title.measure(MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val titleHeight = title.measuredHeight
        val valueHeight = value.measuredHeight
        // Both children start at the same top, so the row needs only the taller one plus the
        // vertical padding.
        offsetHeight += max(titleHeight, valueHeight)

        setMeasuredDimension(width, offsetHeight)
    }
}
