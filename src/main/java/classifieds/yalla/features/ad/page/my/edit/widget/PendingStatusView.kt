/*
 * Custom ViewGroup that stacks a bold 20sp title above a regular 14sp subtitle, both in white, on
 * a steel background. onMeasure measures each child at the full available width with unbounded
 * height and sums their heights with the vertical padding. onLayout then places the children one
 * under the other from the top-left padding, using the sizes stored by onMeasure. Callers set the
 * text through the public title and subTitle views.
 */
package classifieds.yalla.features.ad.page.my.edit.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import pagination.createFullSpanLayoutParams
import app.resources2.ColorIds
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor

class PendingStatusView(
    context: Context
) : ViewGroup(context) {

    /**
     * 16dp converted to pixels once and reused as the horizontal padding of both texts and the
     * subtitle's bottom padding.
     */
    private val dimen16 = DimensionUtils.dpToPxInt(16)

    val title = TextView(context).apply {
        layoutParams = createFullSpanLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        setPadding(dimen16, DimensionUtils.dpToPxInt(12), dimen16, 0)
        setTextSize(20f)
        setTextColor(context.resolveColor(ColorIds.white))
        typeface = context.getUbuntuBoldTypeface()
    }

    val subTitle = TextView(context).apply {
        layoutParams = createFullSpanLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        setPadding(dimen16, DimensionUtils.dpToPxInt(4), dimen16, dimen16)
        setTextSize(14f)
        setTextColor(context.resolveColor(ColorIds.white))
        typeface = context.getUbuntuRegularTypeface()
    }

    init {
        setBackgroundResource(ColorIds.steel)
        addView(title, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(subTitle, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var offsetHeight: Int
        var offsetWidth: Int
        offsetWidth = paddingLeft
        offsetHeight = paddingTop
        title.layout(offsetWidth, offsetHeight, title.measuredWidth + offsetWidth, offsetHeight + title.measuredHeight)
        // The subtitle's top is the title's measured bottom, so the two never overlap.
        offsetHeight += title.measuredHeight
        subTitle.layout(offsetWidth, offsetHeight, subTitle.measuredWidth + offsetWidth, offsetHeight + subTitle.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is taken from the spec whatever its mode. The height depends only on content:
        // for example, padding 0, title 40px and subtitle 30px give a measured height of 70px.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = paddingTop + paddingBottom
        title.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        height += title.measuredHeight
        subTitle.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        height += subTitle.measuredHeight
        setMeasuredDimension(width, height)
    }

}
