/*
 * Builds a fixed tip card that prompts the user to start a campaign. It shows a promotion icon
 * with a check icon offset over it, a bold title, a body text, and a StartCampaignButton 48dp
 * tall. The texts and icons are drawables painted in onDraw, and the button is the only child
 * view. onMeasure fixes a text column to the right of the promotion icon, and onLayout stacks the
 * title, the body and the button in that column.
 */
package classifieds.yalla.features.payment.ppv.widget.ad

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import classifieds.yalla.features.payment.ppv.widget.button.StartCampaignButton
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.setBackgroundColorRes
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import app.resources4.StringResources
import app.resources2.ColorIds
import app.resources2.DrawableIds

/**
 * Takes LocalizedResources in its constructor, so it cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class NoCampaignTipView(context: Context, private val resStorage: LocalizedResources) : ViewGroup(context) {

    /**
     * Gap between the title and the body; mediumSpacing separates the body from the button.
     */
    private val smallSpacing = DimensionUtils.dpToPxInt(8)
    private val mediumSpacing = DimensionUtils.dpToPxInt(12)
    private val paddingSize = DimensionUtils.dpToPxInt(16)

    val titleTextCell: TextLayoutDrawable
    val textCell: TextLayoutDrawable
    /**
     * Drawn on the canvas rather than added as views, so their bounds are set by hand in onLayout.
     */
    private val promoIcon: Drawable
    private val checkIcon: Drawable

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

        campaignButton = StartCampaignButton(context, resStorage)

        promoIcon = context.loadDrawable(DrawableIds.ic_promotion_big)
        checkIcon = context.loadDrawable(DrawableIds.ic_check_unpressed_light)
        setBackgroundColorRes(ColorIds.themed_search_bar_color)
        setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
        // The 48dp height in these layout params is read back in onMeasure as an exact height.
        addView(campaignButton, LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPxInt(48)))
    }

    /**
     * The check icon is drawn after the promotion icon, so it appears on top where the two
     * overlap.
     */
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
        // Example with 16dp padding: the promotion icon starts at (16, 16) and the check icon at
        // (40, 40).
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
        // The button is aligned to the text column, not to the left padding.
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

        // The width is only an upper bound, so the button may wrap its content; the height is
        // forced to the layout params' 48dp.
        campaignButton.measure(
                MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(campaignButton.layoutParams.height, MeasureSpec.EXACTLY))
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
