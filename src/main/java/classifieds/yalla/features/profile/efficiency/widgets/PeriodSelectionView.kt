/*
 * Lays out a horizontal period switcher: a 48 dp back button on the left, a 48 dp forward button
 * pinned to the right, and a centred period label that fills the space between them. onMeasure
 * sizes the buttons from their layout params and gives the label the rest of the width. onLayout
 * then places the back button first, the label directly after it, and the forward button from the
 * right edge.
 */
package classifieds.yalla.features.profile.efficiency.widgets

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getAppTypeface
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes

class PeriodSelectionView(context: Context) : ViewGroup(context) {

    val previousBtn = ToolbarButton(context).apply {
        layoutParams = ViewGroup.LayoutParams(48.dp, 48.dp)
        setIcon(context.getDrawableCompat(DrawableRes.ic_back_arrow))
    }

    val nextBtn = ToolbarButton(context).apply {
        layoutParams = ViewGroup.LayoutParams(48.dp, 48.dp)
        setIcon(context.getDrawableCompat(DrawableRes.ic_arrow_right))
    }

    val period = MaterialTextView(context).apply {
        textSize = 14f
        lineHeight = 21.sp
        setTextColor(context.getColorCompat(ColorRes.secondary_text))
        typeface = context.getAppTypeface()
        gravity = Gravity.CENTER
    }

    init {
        addView(period)
        addView(previousBtn)
        addView(nextBtn)
    }

    /**
     * Reporting no overlapping rendering lets alpha changes draw the children directly, without an
     * offscreen layer.
     */
    override fun hasOverlappingRendering() = false

    /**
     * All children are aligned to the top padding. The label has the full height, but the buttons
     * are only 48 dp tall and so are not vertically centred.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val top = paddingTop
        var ll = paddingLeft
        previousBtn.layout(ll, top, ll + previousBtn.measuredWidth, top + previousBtn.measuredHeight)
        ll += previousBtn.measuredWidth
        period.layout(ll, top, ll + period.measuredWidth, top + period.measuredHeight)
        // The forward button is positioned from the right edge and not after the label, so it
        // stays right-aligned even if the label width is off.
        ll = r - l - paddingRight - nextBtn.measuredWidth
        nextBtn.layout(ll, top, ll + nextBtn.measuredWidth, top + nextBtn.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The spec sizes are used as-is whatever the spec mode is, so a WRAP_CONTENT parent must
        // still pass a usable size.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        previousBtn.measure(
            MeasureSpec.makeMeasureSpec(previousBtn.layoutParams.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(previousBtn.layoutParams.height, MeasureSpec.EXACTLY)
        )
        nextBtn.measure(
            MeasureSpec.makeMeasureSpec(nextBtn.layoutParams.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(nextBtn.layoutParams.height, MeasureSpec.EXACTLY)
        )
        // The label's width is what remains: 360 wide with no padding and 48 px buttons gives 360
        // - 48 - 48 = 264.
        period.measure(
            MeasureSpec.makeMeasureSpec(
                width - paddingLeft - paddingRight - previousBtn.measuredWidth - nextBtn.measuredWidth, MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        setMeasuredDimension(width, height)
    }
}
