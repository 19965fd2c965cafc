/*
 * Stacks up to three children: an optional category-changed banner at the top and, at the bottom,
 * either a footer or a no-views warning. showFooter and showNoViewsWarning switch between the two
 * bottom children, and setCategoryChangedViewVisibility toggles the banner. onMeasure sums the
 * visible heights. onLayout centers the banner and the warning horizontally and pins whichever
 * bottom child is shown to the bottom edge.
 */
package classifieds.yalla.features.payment.ppv.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import classifieds.yalla.features.payment.ppv.widget.campaign.CampaignFooterView
import classifieds.yalla.features.payment.ppv.widget.campaign.CategoryChangedView
import classifieds.yalla.features.payment.ppv.widget.campaign.NoViewsWarningView
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.setVisibleOrGone

@SuppressLint("ViewConstructor")
class CampaignDiscountView(context: Context, resStorage: LocalizedResources) : ViewGroup(context) {

    /**
     * Public so owners can reach the children directly; init hides the banner and the warning,
     * leaving only the footer visible at first.
     */
    val footer: CampaignFooterView = CampaignFooterView(context, resStorage)
    val categoryChangedView: CategoryChangedView = CategoryChangedView(context, resStorage)
    val noViewsWarningView: NoViewsWarningView = NoViewsWarningView(context)
    private val warningGap = 16.dpToPxInt()

    init {
        setWillNotDraw(false)
        categoryChangedView.visibility = GONE
        addView(categoryChangedView)

        noViewsWarningView.visibility = GONE
        addView(noViewsWarningView)

        addView(footer)
    }

    /**
     * The two bottom children are kept mutually exclusive, and each switch requests layout because
     * the height changes.
     */
    fun showNoViewsWarning() {
        footer.visibility = GONE
        noViewsWarningView.visibility = VISIBLE
        requestLayout()
        invalidate()
    }

    fun showFooter() {
        footer.visibility = VISIBLE
        noViewsWarningView.visibility = GONE
        requestLayout()
        invalidate()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val paddingLeft = paddingLeft
        val width = r - l - paddingRight
        val paddingTop = paddingTop
        val height = b - t - paddingBottom

        // left = (paddingLeft + width - w) / 2 centers the banner; with no padding, a 360px view
        // and a 300px banner, left is 30.
        if (categoryChangedView.visibility != GONE) {
            val w = categoryChangedView.measuredWidth
            val h = categoryChangedView.measuredHeight
            val begin = paddingLeft + width - w
            val left = begin / 2
            var top = paddingTop
            categoryChangedView.layout(left, top, left + w, top + h)

            top += h
        }

        // The footer spans from paddingLeft to the right padding edge, and its bottom meets the
        // bottom padding edge; while the footer is shown the warning is not laid out.
        if (footer.visibility != GONE) {
            val begin = paddingLeft
            val end = width
            val h = footer.measuredHeight
            val top = height - h
            footer.layout(begin, top, end, top + h)
        } else if (noViewsWarningView.visibility != GONE) {
            val w = noViewsWarningView.measuredWidth
            val h = noViewsWarningView.measuredHeight
            val begin = paddingLeft + width - w
            val left = begin / 2
            val top = height - h
            // The warning is centered the same way as the banner and bottom-aligned like the
            // footer.
            noViewsWarningView.layout(left, top, left + w, top + h)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val availableWidth = width - paddingLeft - paddingRight
        val paddingBottom = paddingBottom
        val paddingTop = paddingTop
        var totalHeight = paddingTop + paddingBottom

        if (categoryChangedView.visibility != GONE) {
            // The banner and the warning are measured at the full width, the footer at the padded
            // width.
            categoryChangedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            totalHeight += categoryChangedView.measuredHeight
        }
        if (footer.visibility != GONE) {
            footer.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            totalHeight += footer.measuredHeight
        } else if (noViewsWarningView.visibility != GONE) {
            // The warning gets a 16dp gap above it that the footer does not.
            totalHeight += warningGap
            noViewsWarningView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            totalHeight += noViewsWarningView.measuredHeight
        }
        // minimumHeight sets a floor when little content is visible.
        setMeasuredDimension(width, Math.max(totalHeight, minimumHeight))
    }

    fun setCategoryChangedViewVisibility(visible: Boolean) {
        categoryChangedView.setVisibleOrGone(visible)
    }
}
