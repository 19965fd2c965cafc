/*
 * Builds a dialog body by hand, with a close button in the top-right corner and, down the middle,
 * a campaign icon, a bold single-line title, a multi-line description and a submit button.
 * onMeasure sizes the children and adds up the vertical stack to get the view's height. onLayout
 * repeats the same sums to place each piece, so the spacing in the two methods must stay in step.
 * The icon and both text blocks are painted directly in onDraw, while only the two buttons are
 * added as real child views.
 */
package classifieds.yalla.features.payment.ppv.widget.ad

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.ubuntuBoldTypeface
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.ubuntuMediumTypeface
import classifieds.yalla.shared.regularTypeface
import classifieds.yalla.shared.widgets.TextBlock
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton
import com.google.android.material.button.MaterialButton
import com.lalafo.R.string as CommonStrings
import com.lalafo.R.attr as StyleResources
import com.lalafo.R.string as StringIds

/**
 * The constructor also takes a ResStorage, so the view can only be built in code and the lint
 * check for standard View constructors is silenced.
 */
@SuppressLint("ViewConstructor")
class AdCampaignStatusDialogView(
    context: Context,
    private val resStorage: ResStorage,
) : ViewGroup(context) {

    /**
     * True only while onMeasure runs; requestLayout reads it.
     */
    private var measuring = false

    /**
     * The title string is read from ResStorage once, at construction, and the block is painted on
     * this view's canvas rather than added as a child.
     */
    private val titleText: TextBlock = TextBlock(this)
        .typeface(context.ubuntuBoldTypeface)
        .textColor(ColorIds.primary_text)
        .textSize(DimensionUtils.spToPx(20f))
        .lineHeight(DimensionUtils.dpToPxFloat(32f))
        .singleLine(true)
        .alignment(Layout.Alignment.ALIGN_CENTER)
        .text(resStorage.getString(StringIds.ppv_dialog_campaign_start_title))

    /**
     * Letter spacing is in ems, 0.29dp divided by the 16sp text size, which is 0.29 / 16 ≈ 0.018
     * where 1dp equals 1sp; the block starts with no text until setDescription is called.
     */
    private val descriptionText: TextBlock = TextBlock(this)
        .typeface(context.regularTypeface())
        .textColor(ColorIds.secondary_text)
        .textSize(DimensionUtils.spToPx(16f))
        .lineHeight(DimensionUtils.dpToPxFloat(24f))
        .singleLine(false)
        .letterSpacing(DimensionUtils.dpToPxFloat(0.29f) / DimensionUtils.spToPx(16f))
        .alignment(Layout.Alignment.ALIGN_CENTER)

    val submitButton: MaterialButton =
        object : MaterialButton(context, null, StyleResources.submitButtonStyle) {
            // Returning false lets the framework apply alpha to the button without an offscreen
            // layer.
            override fun hasOverlappingRendering(): Boolean {
                return false
            }
        }.apply {
            setText(CommonStrings.ok)
            // The fixed 48dp height is read back by onMeasure as an EXACTLY height spec.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPx(48f))
            typeface = context.ubuntuMediumTypeface
            minWidth = DimensionUtils.dpToPx(160f)
        }

    private val icon: Drawable = getDrawableCompat(context, DrawableIds.ic_ad_campaign)

    val closeBtn: ToolbarButton = ToolbarButton(context)

    private val smallSpacing: Int = DimensionUtils.dpToPx(8f)
    private val mediumSpacing: Int = DimensionUtils.dpToPx(16f)
    private val largeSpacing: Int = DimensionUtils.dpToPx(32f)
    private val closeButtonSize: Int = DimensionUtils.dpToPx(48f)

    init {
        // A ViewGroup skips onDraw by default, so without this the icon and text blocks would
        // never be painted.
        setWillNotDraw(false)
        closeBtn.setIcon(getDrawableCompat(context, DrawableIds.ic_close))
        addView(closeBtn, ViewGroup.LayoutParams(closeButtonSize, closeButtonSize))
        // Together with verifyDrawable below, this lets the icon's invalidations reach this view.
        icon.callback = this
        addView(submitButton)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        icon.draw(canvas)
        titleText.draw(canvas)
        descriptionText.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Despite its name, this is the right edge of the content area: the view's width minus the
        // right padding.
        val contentLeft = (right - left) - paddingRight
        val closeButtonLeft = contentLeft - closeBtn.measuredWidth
        closeBtn.layout(
            closeButtonLeft,
            paddingTop,
            closeButtonLeft + closeBtn.measuredWidth,
            paddingTop + closeBtn.measuredHeight
        )
        val contentTop = paddingTop + mediumSpacing
        // Centres the icon between paddingLeft and that right edge; for example, width 400 with no
        // padding and an icon 96 wide gives (400 - 96) / 2 = 152.
        val iconLeft = (paddingLeft + contentLeft) - icon.intrinsicWidth
        val iconLeft2 = iconLeft / 2
        icon.setBounds(iconLeft2, contentTop, icon.intrinsicWidth + iconLeft2, icon.intrinsicHeight + contentTop)
        // Each following top adds the previous item's height plus its gap (icon, 16dp, title, 8dp,
        // description, 32dp, button), the same chain that onMeasure adds up.
        val contentTop2 = contentTop + icon.intrinsicHeight + mediumSpacing
        val titleLeft = ((paddingLeft + contentLeft) - titleText.width) / 2
        titleText.layout(changed, titleLeft, contentTop2, titleText.width + titleLeft, titleText.height + contentTop2)
        val contentTop3 = contentTop2 + titleText.height + smallSpacing
        val descriptionLeft = ((paddingLeft + contentLeft) - descriptionText.width) / 2
        descriptionText.layout(
            changed,
            descriptionLeft,
            contentTop3,
            descriptionText.width + descriptionLeft,
            descriptionText.height + contentTop3
        )
        val contentTop4 = contentTop3 + descriptionText.height + largeSpacing
        val buttonLeft = ((paddingLeft + contentLeft) - submitButton.measuredWidth) / 2
        submitButton.layout(
            buttonLeft,
            contentTop4,
            buttonLeft + submitButton.measuredWidth,
            contentTop4 + submitButton.measuredHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measuring = true
        // Only the size of the width spec is used, whatever its mode, and the view takes that full
        // width.
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val contentTop = paddingTop + mediumSpacing
        // Text and button get the width less 32dp on each side; for example, 360px at density 1
        // leaves 296px.
        val availableWidth = width - (largeSpacing * 2)
        // The close button is measured at exactly 48dp but is left out of the height sum, since it
        // shares the top band with the icon.
        closeBtn.measure(
            View.MeasureSpec.makeMeasureSpec(closeBtn.layoutParams.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(closeBtn.layoutParams.height, View.MeasureSpec.EXACTLY)
        )
        val contentTop2 = contentTop + mediumSpacing + icon.intrinsicHeight
        // The height spec is 0 EXACTLY, and the next line takes the block's height from
        // titleText.height.
        titleText.measure(
            View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)
        )
        val contentTop3 = contentTop2 + titleText.height + smallSpacing
        descriptionText.measure(
            View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)
        )
        val contentTop4 = contentTop3 + descriptionText.height + largeSpacing
        // The button is at most availableWidth wide, and its height is forced to the 48dp from its
        // layout params.
        submitButton.measure(
            View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(submitButton.layoutParams.height, View.MeasureSpec.EXACTLY)
        )
        val contentTop5 = submitButton.measuredHeight
        // The height in dp is paddingTop + 16 + icon + 16 + title + 8 + description + 32 + 48 + 32
        // + paddingBottom; with no padding, a 64dp icon, a 32dp title and a 48dp description, that
        // gives 296dp.
        val contentTop6 = contentTop4 + contentTop5 + largeSpacing + paddingBottom
        setMeasuredDimension(width, contentTop6)
        // Cleared so that later requestLayout calls go through again.
        measuring = false
    }

    // Layout requests raised by children during measuring are ignored
    override fun requestLayout() {
        if (measuring) {
            return
        }
        super.requestLayout()
    }

    fun setDescription(description: String) {
        // The new text's height reaches the view's own height only at the next measure pass.
        descriptionText.text(description)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Claims the icon as this view's drawable so that its invalidate calls redraw this view.
        return icon === who || super.verifyDrawable(who)
    }

    /**
     * As with the button, alpha is applied without an offscreen layer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}
