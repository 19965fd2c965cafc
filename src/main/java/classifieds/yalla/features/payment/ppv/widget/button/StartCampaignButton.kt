/*
 * Draws a single-line promote button: a promotion icon followed by localized text, with the pair
 * centred as a group inside the padded area over a rounded blue selector background. onMeasure
 * sizes the text against the width left after padding and the icon. onLayout then centres the icon
 * and text from those sizes, and onDraw paints both. The measured size is never smaller than
 * minButtonWidth by minButtonHeight.
 */
package classifieds.yalla.features.payment.ppv.widget.button

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextUtils
import android.view.View
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.setBackgroundResource
import classifieds.yalla.shared.spToPxInt
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import kotlin.math.max
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources

/**
 * The constructor needs a LocalizedResources, so the view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class StartCampaignButton(context: Context, private val resStorage: LocalizedResources) : View(context) {

    /**
     * Changing either minimum re-measures and redraws; setting the same value does nothing.
     */
    var minButtonWidth = dpToPxInt(220)
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }
    var minButtonHeight = dpToPxInt(48)
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    /**
     * The text is read once from resStorage at construction and is cut with an ellipsis when the
     * width given in onMeasure is too small.
     */
    val textCell: TextLayoutDrawable = TextLayoutDrawable(this)
        .setTypeface(context.getUbuntuMediumTypeface())
        .setTextColorResource(ColorIds.white)
        .setTextSize(spToPxInt(17))
        .setEllipsize(TextUtils.TruncateAt.END)
        .setSingleLine(true)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .setText(resStorage.getString(StringResources.ppv_campaign_promote_btn))

    private val icon = loadDrawable(context, DrawableIds.ic_promotion)
    private val iconSpacing = dpToPxInt(8)

    init {
        setBackgroundResource(this, DrawableIds.round_blue_btn_selector)
        val hPadding = dpToPxInt(24)
        val vPadding = dpToPxInt(12)
        setPadding(hPadding, vPadding, hPadding, vPadding)
        // With this callback set, icon state or animation changes invalidate this view, and
        // verifyDrawable accepts them.
        icon.callback = this
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        icon.draw(canvas)
        textCell.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val cLeft = paddingLeft
        val cTop = paddingTop
        val cRight = right - left - paddingRight
        val cBottom = bottom - top - paddingBottom
        // Example: width 300 with padding 24 gives content from 24 to 276; with an icon of 24,
        // spacing of 8 and text of 100, the group is 132 wide, so l = (24 + 276 − 132) / 2 = 84
        // and the text starts at 116.
        var l = (cLeft + cRight - (icon.intrinsicWidth + iconSpacing + textCell.getTextWidth())) / 2
        var t = (cTop + cBottom - icon.intrinsicHeight) / 2
        icon.setBounds(l, t, l + icon.intrinsicWidth, t + icon.intrinsicHeight)

        l += icon.intrinsicWidth + iconSpacing
        t = (cTop + cBottom - textCell.getTextHeight()) / 2
        textCell.onLayout(
                changed,
                l, t,
                l + textCell.getTextWidth(),
                t + textCell.getTextHeight()
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val cHeight = paddingTop + paddingBottom
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Reserves padding, the icon and three iconSpacing gaps, while onLayout places one gap; at
        // 8dp spacing the two extra gaps add 16dp to the measured width.
        var cWidth = paddingLeft + paddingRight + (iconSpacing * 2 + icon.intrinsicWidth + iconSpacing)
        // The spec's size is used whatever its mode.
        textCell.measureContent(width - cWidth, 0)

        cWidth += textCell.getTextWidth()
        val maxHeight = cHeight + max(textCell.getTextHeight(), icon.intrinsicHeight)
        // Each minimum wins over the content size when it is larger.
        setMeasuredDimension(max(minButtonWidth, cWidth), max(maxHeight, minButtonHeight))
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return icon == who || super.verifyDrawable(who)
    }

    override fun hasOverlappingRendering(): Boolean {
        // alpha is applied without an offscreen buffer
        return false
    }
}
