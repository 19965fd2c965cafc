/*
 * Paints a struck-through old price with a badge, a price, two optional secondary price lines and
 * a title straight onto one View's canvas, without child views. onMeasure sizes the cells that are
 * shown and sums their heights. onLayout stacks them downward from an 8dp top offset using the
 * sizes the cells then report. onDraw paints only the cells that have text. All three passes read
 * the same showOldPrice flag and cell texts, so positions match sizes only when both passes ran on
 * the same state.
 */
package classifieds.yalla.features.ad.page.widget

import android.content.Context
import android.graphics.Canvas
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import app.resources2.ColorIds
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.ResourceDimensions
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.widgets.LabelBadge
import classifieds.yalla.shared.widgets.TextLayoutDrawable

class PriceAndTitleView(context: Context) : View(context) {

    private val dimen2dp = DimensionUtils.dpToPxInt(2)
    private val dimen4dp = DimensionUtils.dpToPxInt(4)
    private val dimen8dp = DimensionUtils.dpToPxInt(8)
    private val dimen16dp = DimensionUtils.dpToPxInt(16)
    private val dimen18dp = DimensionUtils.dpToPxInt(18)

    private val textColorPrimary = resolveColor(context, ColorIds.primary_text)
    private val highlightPriceTextColor = resolveColor(context, ColorIds.pink)

    /**
     * Struck through by setOldPrice; it is measured, laid out and drawn only while showOldPrice is
     * true.
     */
    val oldPriceTextViewCell = TextLayoutDrawable(this).apply {
        setTypeface(getUbuntuRegularTypeface(context))
        setTextColor(resolveColor(context, ColorIds.secondary_text))
        setTextSize(DimensionUtils.spToPxInt(16))
        setLetterSpacing(DimensionUtils.spToPxFloat(24f))
        setSingleLine(true)
    }

    val priceTextViewCell = TextLayoutDrawable(this).apply {
        setTypeface(getUbuntuBoldTypeface(context))
        setTextColor(resolveColor(context, ColorIds.primary_text))
        setTextSize(ResourceDimensions.spToPx(resources, 26f).toInt())
        setLetterSpacing(DimensionUtils.spToPxFloat(39f))
        setSingleLine(true)
    }

    val usdPriceTextViewCell = TextLayoutDrawable(this).apply {
        setTypeface(getUbuntuRegularTypeface(context))
        setTextColor(resolveColor(context, ColorIds.secondary_text))
        setTextSize(DimensionUtils.spToPxInt(14))
        setLetterSpacing(DimensionUtils.spToPxFloat(21f))
        setSingleLine(true)
    }

    val discountBadge = LabelBadge(this)

    val lowestPriceTextViewCell = TextLayoutDrawable(this).apply {
        setTypeface(getUbuntuRegularTypeface(context))
        setTextColor(resolveColor(context, ColorIds.secondary_text))
        setTextSize(DimensionUtils.spToPxInt(14))
        setLetterSpacing(DimensionUtils.spToPxFloat(21f))
    }

    val titleTextViewCell = TextLayoutDrawable(this).apply {
        setTypeface(getUbuntuBoldTypeface(context))
        setTextColor(textColorPrimary)
        setTextSize(ResourceDimensions.spToPx(resources, 20f).toInt())
    }

    /**
     * An unchanged value returns early; otherwise requestLayout is needed because the old-price
     * row changes the measured height and shifts everything below it.
     */
    var showOldPrice: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            requestLayout()
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The title is drawn only when its text is non-empty, matching the guards in onMeasure and
        // onLayout; the price cell has no guard.
        if (titleTextViewCell.getText()?.isNotEmpty() == true) {
            titleTextViewCell.onDraw(canvas)
        }
        if (showOldPrice) {
            oldPriceTextViewCell.onDraw(canvas)
        }
        if (showOldPrice && discountBadge.label.hasText()) {
            discountBadge.onDraw(canvas)
        }
        priceTextViewCell.onDraw(canvas)
        if (usdPriceTextViewCell.hasText()) {
            usdPriceTextViewCell.onDraw(canvas)
        }
        if (lowestPriceTextViewCell.hasText()) {
            lowestPriceTextViewCell.onDraw(canvas)
        }
    }

    // Cells are stacked top to bottom with a fixed start inset.
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val paddingStart = dimen16dp
        var offsetTop = dimen8dp

        if (showOldPrice) {
            oldPriceTextViewCell.onLayout(changed, paddingStart, offsetTop, paddingStart + oldPriceTextViewCell.width, offsetTop + oldPriceTextViewCell.height)
            // The badge sits 4dp after the old price's end, centred on that row: with offsetTop
            // 24, an old price 60 px tall and a badge 40 px tall, badgeTop is 24 + 30 - 20 = 34.
            val badgeLeft = paddingStart + oldPriceTextViewCell.width + dimen4dp
            val badgeTop = offsetTop + oldPriceTextViewCell.height / 2 - discountBadge.height / 2
            discountBadge.layoutLabel(changed, badgeLeft, badgeTop, badgeLeft + discountBadge.width, offsetTop + discountBadge.height - DimensionUtils.dpToPxInt(2))
            offsetTop += oldPriceTextViewCell.height
        }

        // offsetTop is not advanced past the price here; the branches below add the price height
        // themselves.
        priceTextViewCell.onLayout(changed, paddingStart, offsetTop + dimen4dp, paddingStart + priceTextViewCell.width, offsetTop + priceTextViewCell.height)

        if (usdPriceTextViewCell.hasText()) {
            offsetTop += priceTextViewCell.height + dimen4dp
            usdPriceTextViewCell.onLayout(changed, paddingStart, offsetTop, paddingStart + usdPriceTextViewCell.width, offsetTop + usdPriceTextViewCell.height)
        }
        if (lowestPriceTextViewCell.hasText()) {
            // If usdPriceTextViewCell was placed, offsetTop already points at its top, so only its
            // height is added; otherwise it still points at the price's top, and the price height
            // is added instead.
            offsetTop += if (!usdPriceTextViewCell.hasText()) priceTextViewCell.height + dimen4dp else {
                usdPriceTextViewCell.height + dimen4dp
            }
            lowestPriceTextViewCell.onLayout(changed, paddingStart, offsetTop + dimen2dp, paddingStart + lowestPriceTextViewCell.width, offsetTop + lowestPriceTextViewCell.height)
        }

        if (titleTextViewCell.getText()?.isNotEmpty() == true) {
            // offsetTop is the top of the last price line placed, so the title is pushed below it
            // by the price height plus 8dp, or starts right at offsetTop when the price is empty.
            val titleTop = if (priceTextViewCell.getText()?.isNotEmpty() == true) offsetTop + priceTextViewCell.height + dimen8dp else offsetTop
            titleTextViewCell.onLayout(changed, paddingStart, titleTop, paddingStart + titleTextViewCell.width, titleTop + titleTextViewCell.height + lowestPriceTextViewCell.height)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var offsetHeight = 0
        // The spec's size is used whatever its mode and is reported back unchanged; if 16dp is 48
        // px, a 1080 px width leaves a contentWidth of 984 px.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        offsetHeight += dimen8dp
        val contentWidth = width - dimen16dp * 2

        if (showOldPrice) {
            // Each height spec carries the running offsetHeight rather than a free height.
            oldPriceTextViewCell.onMeasure(makeMeasureSpec(contentWidth, EXACTLY), makeMeasureSpec(offsetHeight, EXACTLY))
            offsetHeight += oldPriceTextViewCell.height

            discountBadge.measure(makeMeasureSpec(contentWidth, EXACTLY), makeMeasureSpec(offsetHeight, EXACTLY))
        }

        priceTextViewCell.onMeasure(makeMeasureSpec(contentWidth, EXACTLY), makeMeasureSpec(offsetHeight, EXACTLY))
        // An empty price measures to zero and adds no gap.
        offsetHeight += if (priceTextViewCell.height == 0) 0 else priceTextViewCell.height + dimen8dp

        if (usdPriceTextViewCell.hasText()) {
            usdPriceTextViewCell.onMeasure(makeMeasureSpec(contentWidth, EXACTLY), makeMeasureSpec(offsetHeight, EXACTLY))
            offsetHeight += if (usdPriceTextViewCell.height == 0) 0 else usdPriceTextViewCell.height + dimen8dp
        }
        if (lowestPriceTextViewCell.hasText()) {
            lowestPriceTextViewCell.onMeasure(makeMeasureSpec(contentWidth, EXACTLY), makeMeasureSpec(offsetHeight, EXACTLY))
        }
        if (titleTextViewCell.getText()?.isNotEmpty() == true) {
            titleTextViewCell.onMeasure(makeMeasureSpec(contentWidth, EXACTLY), makeMeasureSpec(offsetHeight, EXACTLY))
            offsetHeight += if (titleTextViewCell.height !=0)
                // The lowest-price line is not counted on its own, so the title reserves 18dp plus
                // that line's height below it. Example with 8dp as 24 px, old price hidden, price
                // 70 and title 60: 24 + 94 + 84 = 202.
                titleTextViewCell.height + if (lowestPriceTextViewCell.hasText()) dimen18dp + lowestPriceTextViewCell.height else dimen8dp
            else
                0
        }
        setMeasuredDimension(width, offsetHeight)
    }

    /**
     * Returning false lets the framework apply view alpha directly instead of through an offscreen
     * buffer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }


    fun setHighlightPrice(highlightPrice: Boolean) {
        priceTextViewCell.setTextColor(if (highlightPrice) highlightPriceTextColor else textColorPrimary)
    }

    /**
     * Strikes through every character by spanning 0 to text.length; this method does not set
     * showOldPrice.
     */
    fun setOldPrice(text: String) {
        val spannable = SpannableString(text)
        spannable.setSpan(StrikethroughSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        oldPriceTextViewCell.setText(spannable)
    }

}
