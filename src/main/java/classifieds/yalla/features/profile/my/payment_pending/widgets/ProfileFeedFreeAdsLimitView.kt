/*
 * A promotional banner that stacks a bold title, a regular subtitle and an underlined blue link
 * with a trailing info icon, top to bottom, on a themed background. onMeasure and onLayout share
 * the same order and spacing: 2dp after the title and 8dp before the link, with any child that is
 * GONE skipped. setData swaps the strings for the loyalty flow and toggles the link's visibility,
 * so it affects the next measure pass.
 */
package classifieds.yalla.features.profile.my.payment_pending.widgets

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.app.App
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setVisibleOrGoneDefaults
import com.google.android.material.textview.MaterialTextView

class ProfileFeedFreeAdsLimitView(context: Context) : ViewGroup(context) {

    /**
     * Public, unlike the other two children. The UNDERLINE_TEXT_FLAG is OR-ed into the existing
     * paint flags so the flags already set on the paint are kept.
     */
    val infoLink = MaterialTextView(context).apply {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        textSize = 14f
        lineHeight = DimensionUtils.spToPxInt(20)
        setTextColor(resolveColor(context, ColorIds.blue))
        typeface = getUbuntuRegularTypeface(context)
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_info_2, 0)
        text = App.instance.component.resources().getString(StringResources.profile__available_free_ad_limits)
    }

    private val titleView = MaterialTextView(context).apply {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        textSize = 17f
        lineHeight = DimensionUtils.spToPxInt(25)
        setTextColor(resolveColor(context, ColorIds.primary_text))
        typeface = getUbuntuBoldTypeface(context)
        text = App.instance.component.resources().getString(StringResources.profile_feed__run_Promotion_or_upgrade_your_profile)
    }

    private val subtitleView = MaterialTextView(context).apply {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        textSize = 14f
        lineHeight = DimensionUtils.spToPxInt(21)
        setTextColor(resolveColor(context, ColorIds.primary_text))
        typeface = getUbuntuRegularTypeface(context)
        text = App.instance.component.resources().getString(StringResources.profile_feed__these_ads_are_not_shown_to_other_users)
    }

    /**
     * Children are added in the same order the layout pass stacks them. The padding is applied
     * equally on all four sides and is read back by both onMeasure and onLayout.
     */
    init {
        setBackgroundColor(resolveColor(context, ColorIds.themed_limit_banner_background))
        addView(titleView)
        addView(subtitleView)
        addView(infoLink)
        setPadding(
            DimensionUtils.dpToPxInt(16),
            DimensionUtils.dpToPxInt(16),
            DimensionUtils.dpToPxInt(16),
            DimensionUtils.dpToPxInt(16)
        )
    }

    /**
     * Every child is placed at the left padding and keeps its measured width. This relies on
     * onMeasure having run for the same visibility state, because GONE children are never
     * positioned.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        var top = paddingTop
        if (titleView.visibility != View.GONE) {
            titleView.layout(left, top, left + titleView.measuredWidth, top + titleView.measuredHeight)
            top += titleView.measuredHeight + DimensionUtils.dpToPxInt(2)
        }
        subtitleView.layout(left, top, left + subtitleView.measuredWidth, top + subtitleView.measuredHeight)
        // The 8dp gap is added here even when the link is GONE. Nothing is placed below that
        // point, so the extra offset has no effect.
        top += subtitleView.measuredHeight + DimensionUtils.dpToPxInt(8)
        if (infoLink.visibility != View.GONE) {
            infoLink.layout(left, top, left + infoLink.measuredWidth, top + infoLink.measuredHeight)
            top += infoLink.measuredHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The full spec size is taken whatever the measure mode, so the banner fills the width it
        // is offered.
        val withSize = MeasureSpec.getSize(widthMeasureSpec)
        var height = paddingTop + paddingBottom

        if (titleView.visibility != View.GONE) {
            // measureChild subtracts this view's padding from the parent spec. With WRAP_CONTENT,
            // the title wraps within the width left inside the padding.
            measureChild(titleView, widthMeasureSpec, heightMeasureSpec)
            height += titleView.measuredHeight + DimensionUtils.dpToPxInt(2)
        }

        measureChild(subtitleView, widthMeasureSpec, heightMeasureSpec)
        height += subtitleView.measuredHeight

        // For example, at density 2 with a 50px title, a 42px subtitle and a 40px link, the height
        // is 64 + 54 + 42 + 16 + 40 = 216px.
        if (infoLink.visibility != View.GONE) {
            height += DimensionUtils.dpToPxInt(8)
            measureChild(infoLink, widthMeasureSpec, heightMeasureSpec)
            height += infoLink.measuredHeight
        }

        setMeasuredDimension(withSize, height)
    }

    /**
     * Call this before measuring. It only changes text and visibility, and it relies on those
     * setters to schedule a new layout.
     */
    fun setData(isLoyaltyFlow: Boolean) {
        App.instance.component.resources().let {
            titleView.text = it.getString(if (isLoyaltyFlow) StringResources.run_promo_or_increase_limit else StringResources.profile_feed__run_Promotion_or_upgrade_your_profile)
            subtitleView.text = it.getString(if (isLoyaltyFlow) StringResources.buyers_dont_see_ads else StringResources.profile_feed__these_ads_are_not_shown_to_other_users)
            // The visibility helper is passed the opposite of the flag, tying the link's
            // visibility to the non-loyalty case. Measure and layout then include or skip the link
            // and its 8dp gap accordingly.
            infoLink.setVisibleOrGoneDefaults(!isLoyaltyFlow)
        }
    }

}
