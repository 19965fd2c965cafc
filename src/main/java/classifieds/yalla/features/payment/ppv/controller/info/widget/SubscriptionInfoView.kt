/*
 * Draws three text blocks, a title and two subtitles, directly onto its own canvas through
 * TextBlock helpers instead of child views. onMeasure sizes each block for a shared text width,
 * onLayout stacks them from the top-left padding, and onDraw paints them in that order, so all
 * three steps work from the same measurements. The title always gets a fixed 60dp slot, while each
 * subtitle takes its measured height.
 */
package classifieds.yalla.features.payment.ppv.controller.info.widget

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.view.View
import android.view.View.MeasureSpec.getSize
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.bodyTypeface
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.titleTypeface
import classifieds.yalla.shared.widgets.TextBlock
import com.lalafo.R.color as ColorIds

class SubscriptionInfoView(context: Context) : View(context) {

    private val spacing = DimensionUtils.dpToPx(8)
    private val padding = DimensionUtils.dpToPx(16)
    private val titleHeight = DimensionUtils.dpToPx(60)
    /**
     * The title is capped at two lines with an end ellipsis, and onLayout reserves titleHeight for
     * it whatever it measures.
     */
    val titleTextViewCell = TextBlock(this).apply {
        setTypeface(titleTypeface(context))
        setTextColor(getColorCompat(context, ColorIds.primary_text))
        setTextSize(DimensionUtils.scaledTextSize(20))
        setLineHeight(DimensionUtils.scaledLineHeight(30f))
        setMaxLines(2)
        setEllipsize(TextUtils.TruncateAt.END)
    }

    val subTitleTextViewCell = TextBlock(this).apply {
        setTypeface(bodyTypeface(context))
        setTextColor(getColorCompat(context, ColorIds.primary_text))
        setTextSize(DimensionUtils.scaledTextSize(14))
        setLineHeight(DimensionUtils.scaledLineHeight(21f))
    }

    val subTitle2TextViewCell = TextBlock(this).apply {
        setTypeface(bodyTypeface(context))
        setTextColor(getColorCompat(context, ColorIds.secondary_text))
        setTextSize(DimensionUtils.scaledTextSize(14))
        setLineHeight(DimensionUtils.scaledLineHeight(21f))
    }

    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        titleTextViewCell.draw(canvas)
        subTitleTextViewCell.draw(canvas)
        subTitle2TextViewCell.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var y = paddingTop
        var x = paddingLeft
        // Content starts one padding step in from both the top and the left, on top of the view's
        // own padding.
        y += padding
        x += padding
        titleTextViewCell.layout(changed, x, y, x + titleTextViewCell.measuredWidth(), y + titleTextViewCell.measuredHeight())
        // Advances by the fixed slot rather than the title's measured height, so a one-line title
        // leaves blank space below it.
        y += titleHeight
        subTitleTextViewCell.layout(changed, x, y, x + subTitleTextViewCell.measuredWidth(), y + subTitleTextViewCell.measuredHeight())
        // Only the gap between the two subtitles uses spacing.
        y += subTitleTextViewCell.measuredHeight() + spacing
        subTitle2TextViewCell.layout(changed, x, y, x + subTitle2TextViewCell.measuredWidth(), y + subTitle2TextViewCell.measuredHeight())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val winWidth = getSize(widthMeasureSpec)
        val winHeight = getSize(heightMeasureSpec)
        var height = paddingTop + paddingBottom
        // With spacing 8 and padding 16, spacing * 4 equals 32, which is padding on both sides: a
        // 1080px wide view gives a text width of 1048.
        val width = winWidth - paddingLeft - paddingRight - (spacing * 4)
        titleTextViewCell.measure(width, titleHeight)
        // The offered height is passed to each subtitle block as its second measure argument; the
        // title gets titleHeight instead.
        subTitleTextViewCell.measure(width, winHeight)
        subTitle2TextViewCell.measure(width, winHeight)
        // Example: a title slot of 60, subtitles measuring 84 and 42, padding 16 and no padding on
        // the view give 60 + 84 + 42 + 32 = 218.
        height += titleHeight + subTitleTextViewCell.measuredHeight() + subTitle2TextViewCell.measuredHeight() + (padding * 2)
        // The width is taken as offered, and the height is always the computed sum whatever the
        // spec mode.
        setMeasuredDimension(winWidth, height)
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}
