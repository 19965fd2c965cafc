/*
 * A view that fills its given size with a colored background and centers one link-colored text
 * with an info icon at its start. The text measures itself against the same specs that the parent
 * passes to this view.
 */
package classifieds.yalla.features.profile.efficiency.widgets

import android.content.Context
import android.view.ViewGroup
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getAttr
import classifieds.yalla.shared.getColor
import classifieds.yalla.shared.getDrawable
import classifieds.yalla.shared.defaultTypeface
import classifieds.yalla.shared.setSelectableBackground
import classifieds.yalla.shared.sp
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.attr as AttrRes

class RecommendationInfoLinkView(context: Context) : ViewGroup(context) {

    /**
     * Exposed so callers can reach the text view directly.
     */
    val infoLinkView = MaterialTextView(context)

    init {

        with(infoLinkView) {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            )
            // TextView.setTextSize(float) reads the value as sp.
            textSize = 17f
            setLineHeight(sp(24))
            setTextColor(getColor(context, ColorRes.themed_link_text_color))
            typeface = defaultTypeface(context)
            // The icon is tinted with the link text color and placed at the left, with no other
            // compound drawables.
            setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(
                    context,
                    DrawableRes.ic_info_3,
                    getColor(context, ColorRes.themed_link_text_color),
                ),
                null, null, null,
            )
            compoundDrawablePadding = dp(8)
            setPadding(dp(16), dp(16), dp(16), dp(16))
            // The press feedback covers only the text view; the group's own background is the flat
            // color set below.
            setSelectableBackground(getAttr(context, AttrRes.selectableItemBackground))
        }

        setBackgroundColor(getColor(context, ColorRes.themed_recommendation_step_background))
        addView(infoLinkView)
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    /**
     * Centers the text. Example: a height of 100 with a 56px text and no padding gives y = 0 +
     * (100 − 56) / 2 = 22.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val paddingTop = paddingTop
        val width = right - left - paddingRight
        val height = bottom - top - paddingBottom

        var y = paddingTop
        y += height.minus(infoLinkView.measuredHeight).div(2)
        val x: Int = width.minus(infoLinkView.measuredWidth).div(2)
        infoLinkView.layout(x, y, x + infoLinkView.measuredWidth, y + infoLinkView.measuredHeight)

    }

    /**
     * The view takes the spec sizes as given whatever their mode, so under wrap content it fills
     * the space offered.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        measureChild(infoLinkView, widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(width, height)

    }


}
