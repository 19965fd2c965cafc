/*
 * Builds the same tip card as NoCampaignTipView, with a different background and a second button.
 * A buy button sits above the campaign button, and both span the full content width from the left
 * padding rather than the text column. Both buttons get an exact 40dp height taken from their
 * layout params. The buy button is skipped in measure and layout when GONE, and so is its gap.
 */
package classifieds.yalla.features.payment.ppv.widget.ad

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.payment.ppv.widget.button.StartCampaignButton
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.applyStateListAnimator
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.setBackgroundColorRes
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import com.google.android.material.button.MaterialButton
import app.resources4.StringResources
import app.resources2.ColorIds
import app.resources2.DrawableIds
import analytics.events.AttrIds

/**
 * Takes LocalizedResources in its constructor, so it cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class NoCampaignTipView2(context: Context, private val resStorage: LocalizedResources) : ViewGroup(context) {

    private val smallSpacing = DimensionUtils.dpToPxInt(8)
    private val mediumSpacing = DimensionUtils.dpToPxInt(12)
    private val paddingSize = DimensionUtils.dpToPxInt(16)

    val titleTextCell: TextLayoutDrawable
    val textCell: TextLayoutDrawable
    private val promoIcon: Drawable
    /**
     * Drawn on the canvas rather than added as views, so their bounds are set by hand in onLayout.
     */
    private val checkIcon: Drawable

    val buyBpButton: MaterialButton
    val campaignButton: StartCampaignButton

    init {
        titleTextCell = TextLayoutDrawable(this)
                .setTypeface(context.getUbuntuBoldTypeface())
                .setTextSize(DimensionUtils.spToPxInt(17))
                .setTextColorResource(ColorIds.primary_text)
                .setSingleLine(false)
                .setLineHeight(DimensionUtils.spToPxFloat(21f))
                .setText(resStorage.getString(StringResources.ad_edit_get_more_responses))

        textCell = TextLayoutDrawable(this)
                .setTypeface(context.getUbuntuRegularTypeface())
                .setTextSize(DimensionUtils.spToPxInt(14))
                .setTextColorResource(ColorIds.primary_text)
                .setSingleLine(false)
                .setLineHeight(DimensionUtils.spToPxFloat(21f))
                .setText(resStorage.getString(StringResources.ppv_ad_views_limited))

        // An anonymous subclass, used only to switch off overlapping rendering; its look comes
        // from the style attribute passed as defStyleAttr.
        buyBpButton = object : MaterialButton(context, null, AttrIds.lalafoRoundPinkCornerButtonStyle) {

            override fun hasOverlappingRendering() = false

        }.apply {
            minWidth = DimensionUtils.dpToPxInt(220)
            setPadding(DimensionUtils.dpToPxInt(12), DimensionUtils.dpToPxInt(8), DimensionUtils.dpToPxInt(12), DimensionUtils.dpToPxInt(8))
            typeface = context.getUbuntuMediumTypeface()
            applyStateListAnimator(null)
            text = resStorage.getString(StringResources.ppv__upgrade_profile)
        }

        // The 40dp minimum matches the 40dp exact height this button gets in onMeasure.
        campaignButton = StartCampaignButton(context, resStorage).apply {
            minButtonHeight = DimensionUtils.dpToPxInt(40)
            setPadding(DimensionUtils.dpToPxInt(12), DimensionUtils.dpToPxInt(8), DimensionUtils.dpToPxInt(12), DimensionUtils.dpToPxInt(8))
        }

        promoIcon = context.loadDrawable(DrawableIds.ic_promotion_big)
        checkIcon = context.loadDrawable(DrawableIds.ic_check_unpressed_light)
        setBackgroundColorRes(ColorIds.themed_ad_page_notification_background)
        setPadding(paddingSize, paddingSize, paddingSize, paddingSize)

        // The MATCH_PARENT width here is not read; onMeasure gives both buttons an exact width
        // equal to the content width.
        addView(buyBpButton, LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(40)))
        addView(campaignButton, LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(40)))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        titleTextCell.onDraw(canvas)
        textCell.onDraw(canvas)
        promoIcon.draw(canvas)
        checkIcon.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var cl = paddingLeft
        var ct = paddingTop
        promoIcon.setBounds(cl, ct, cl + promoIcon.intrinsicWidth, ct + promoIcon.intrinsicHeight)
        // Example with 16dp padding: the check icon starts 24dp right of and below the promotion
        // icon's top-left corner.
        cl += paddingSize + smallSpacing
        ct += paddingSize + smallSpacing
        checkIcon.setBounds(cl, ct, cl + checkIcon.intrinsicWidth, ct + checkIcon.intrinsicHeight)
        // The text column starts after the promotion icon's intrinsic width plus smallSpacing.
        cl = paddingLeft + promoIcon.intrinsicWidth + smallSpacing
        ct = paddingTop
        titleTextCell.onLayout(changed, cl, ct, cl + titleTextCell.width, ct + titleTextCell.height)

        ct += titleTextCell.height + smallSpacing
        textCell.onLayout(changed, cl, ct, cl + textCell.width, ct + textCell.height)

        ct += textCell.height + mediumSpacing
        // The buttons go back to the left padding, so they span the full content width under the
        // icon as well.
        cl = paddingLeft
        // This must test the same condition as onMeasure, or the stacked heights will not match
        // the measured height.
        if (buyBpButton.visibility != View.GONE) {
            buyBpButton.layout(cl, ct, cl + buyBpButton.measuredWidth, ct + buyBpButton.measuredHeight)
            ct += buyBpButton.measuredHeight + mediumSpacing
        }
        campaignButton.layout(cl, ct, cl + campaignButton.measuredWidth, ct + campaignButton.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Example: a width of 360 with 16 padding on each side, 8 spacing and a 48-wide icon gives
        // a 272 text column.
        var textWidth = width - paddingLeft - paddingRight - smallSpacing - promoIcon.intrinsicWidth
        var height = paddingTop + paddingBottom

        titleTextCell.measureContent(textWidth, 0)
        height += titleTextCell.height + smallSpacing
        textCell.measureContent(textWidth, 0)
        height += textCell.height + mediumSpacing

        // When GONE, neither the button's height nor the mediumSpacing after it is counted.
        if (buyBpButton.visibility != View.GONE) {
            buyBpButton.measure(
                    MeasureSpec.makeMeasureSpec(width - paddingLeft - paddingRight, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(buyBpButton.layoutParams.height, MeasureSpec.EXACTLY))
            height += buyBpButton.measuredHeight + mediumSpacing
        }

        // Set before measure on every pass, so the minimum width follows the current width of the
        // card.
        campaignButton.minButtonWidth = width - paddingLeft - paddingRight
        campaignButton.measure(
                MeasureSpec.makeMeasureSpec(width - paddingLeft - paddingRight, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(campaignButton.layoutParams.height, MeasureSpec.EXACTLY))
        // The height ends at the campaign button plus the bottom padding, with no trailing gap.
        height += campaignButton.measuredHeight

        setMeasuredDimension(width, height)
    }

    /**
     * Accepts promoIcon as one of this view's drawables, along with any that super accepts.
     */
    override fun verifyDrawable(who: Drawable) = promoIcon === who || super.verifyDrawable(who)

    /**
     * Telling the framework there is no overlapping content lets it apply alpha without an
     * offscreen layer.
     */
    override fun hasOverlappingRendering() = false
}
