/*
 * Fills the cart's bottom bar with three stacked text lines on the left and a fixed 180×48dp
 * submit button pinned to the top right. The text lines show the item count, the total price and
 * the negotiable count. The texts are TextBlocks painted in onDraw, and the button is the only
 * real child. onMeasure sizes the button first so the texts can take the width that is left.
 * onLayout then places both columns below paddingTop plus shadowHeight.
 */
package classifieds.yalla.features.cart.widgets

import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup
import android.widget.Button
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widgets.ButtonPanelView
import classifieds.yalla.shared.widgets.TextBlock
import com.google.android.material.button.MaterialButton
import com.lalafo.R

class CartBottomPanelView(context: Context) : ButtonPanelView(context) {

    private val padding = 16.dp

    val adsCountCell: TextBlock
    val priceCell: TextBlock
    val adsNegotiableCountCell: TextBlock
    val submitBtn: Button

    init {
        adsCountCell = TextBlock(this)
            .setTypeface(context.getUbuntuMediumFont())
            .setTextSize(12.sp)
            .setTextColorRes(R.color.primary_text)
            .setBold(true)

        priceCell = TextBlock(this)
            .setTypeface(context.getUbuntuBoldFont())
            .setTextSize(16.sp)
            .setTextColorRes(R.color.accent)

        adsNegotiableCountCell = TextBlock(this)
            .setTypeface(context.getUbuntuRegularFont())
            .setTextSize(10.sp)
            .setTextColorRes(R.color.secondary_text)

        // This anonymous subclass exists only to report no overlapping rendering, so alpha changes
        // skip an offscreen layer.
        submitBtn = object : MaterialButton(
        context, null,
        R.attr.submitButtonStyle
        ) {
            override fun hasOverlappingRendering(): Boolean = false
        }
        submitBtn.typeface = context.getUbuntuMediumFont()
        ViewUtils.setupButton(submitBtn, null)

        setPadding(padding, padding, padding, 0)
        // onMeasure reads these 180×48dp params back as exact sizes for the button.
        addView(submitBtn, ViewGroup.LayoutParams(180.dp, 48.dp))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        adsCountCell.draw(canvas)
        priceCell.draw(canvas)
        adsNegotiableCountCell.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        // Both columns start at paddingTop plus shadowHeight, so the first text line and the
        // button share the same top edge.
        var top = paddingTop + shadowHeight
        val right = r - l - paddingRight

        adsCountCell.layoutBlock(changed, left, top, left + adsCountCell.measuredWidth, top + adsCountCell.measuredHeight)
        top += adsCountCell.measuredHeight
        priceCell.layoutBlock(changed, left, top, left + priceCell.measuredWidth, top + priceCell.measuredHeight)
        top += priceCell.measuredHeight
        adsNegotiableCountCell.layoutBlock(changed, left, top, left + adsNegotiableCountCell.measuredWidth, top + adsNegotiableCountCell.measuredHeight)
        top += adsNegotiableCountCell.measuredHeight
        // The button is right-aligned to the inner right edge, spanning from right minus its
        // measured width to right.
        submitBtn.layout(right - submitBtn.measuredWidth, paddingTop + shadowHeight, right - submitBtn.measuredWidth + submitBtn.measuredWidth, paddingTop + shadowHeight + submitBtn.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // No setMeasuredDimension call follows, so the panel's own size is left to
        // super.onMeasure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        submitBtn.measure(
            MeasureSpec.makeMeasureSpec(submitBtn.layoutParams.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(submitBtn.layoutParams.height, MeasureSpec.EXACTLY)
        )
        // The text width is whatever the button and both side paddings leave; for example, a
        // 360dp-wide panel gives 360 − 180 − 16 − 16 = 148dp.
        val availWidth = width - submitBtn.measuredWidth - padding - padding
        adsCountCell.measure(availWidth, height)
        priceCell.measure(availWidth, height)
        adsNegotiableCountCell.measure(availWidth, height)
    }
}
