/*
 * Shows a business plan's price block: an optional old price with a discount badge, then the
 * current price next to a description, or a centered radial spinner while the price is loading.
 * setData copies values from BusinessPlanVM into three text drawables and an optional badge, then
 * asks for a new layout and a redraw. onMeasure sizes the cells against the width minus padding
 * and two PADDING margins, onLayout centers them in rows, and onDraw paints them straight onto the
 * canvas. The spinner is the only real child view, and while it is visible layout and drawing skip
 * the text.
 */
package classifieds.yalla.features.payment.ppv.widget

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.resources2.ColorIds
import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundDrawable
import classifieds.yalla.shared.setVisibleOrGone
import classifieds.yalla.shared.widgets.LabelDrawable
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import com.lalafo.R.attr as AppAttrs

class PriceView(context: Context) : ViewGroup(context) {

    /**
     * Pixel sizes converted once from dp when the view is built; PADDING is subtracted twice from
     * the width in onMeasure.
     */
    private val HORIZONTAL_GAP = DimensionUtils.dpToPxInt(8)
    private val VERTICAL_GAP = DimensionUtils.dpToPxInt(12)
    private val PADDING = DimensionUtils.dpToPxInt(16)

    /**
     * The cells are text drawables owned by this view, not child views, so the overrides below
     * measure, place and draw them by hand; each is single-line and ellipsized at the end.
     */
    private val oldPriceCell = TextLayoutDrawable(this).apply {
        setTextSize(DimensionUtils.spToPxInt(14))
        setLetterSpacing(DimensionUtils.spToPxFloat(21.0f))
        setSingleLine(true)
        setTextColorResource(ColorIds.secondary_text)
        setTypeface(getUbuntuRegularTypeface(context))
        setEllipsize(TextUtils.TruncateAt.END)
    }

    private val priceCell = TextLayoutDrawable(this).apply {
        setTextSize(DimensionUtils.spToPxInt(20))
        setSingleLine(true)
        setTextColorResource(ColorIds.pink)
        setTypeface(getUbuntuMediumTypeface(context))
        setEllipsize(TextUtils.TruncateAt.END)
    }

    private val descriptionCell = TextLayoutDrawable(this).apply {
        setTextSize(DimensionUtils.spToPxInt(14))
        setSingleLine(true)
        setTextColorResource(ColorIds.primary_text)
        setTypeface(getUbuntuRegularTypeface(context))
        setEllipsize(TextUtils.TruncateAt.END)
    }

    /**
     * Rebuilt on each setData that has a discount and null otherwise, so onLayout then treats the
     * badge's size as 0.
     */
    private var discountBadge: LabelDrawable? = null

    /**
     * The only child view; hidden by default and shown by setData while the price is loading.
     */
    private val progressView = RadialProgressView(context).apply {
        this.visibility = View.GONE
    }

    init {
        minimumHeight = DimensionUtils.dpToPxInt(50)
        // A ViewGroup skips onDraw unless this is cleared, and the text drawables would then never
        // be painted.
        setWillNotDraw(false)
        setBackgroundDrawable(this, loadThemeDrawable(context, AppAttrs.selectableItemBackground))
        addView(progressView, LayoutParams(
                DimensionUtils.dpToPxInt(24),
                DimensionUtils.dpToPxInt(24)))
    }

    fun setData(data: BusinessPlanVM) {
        val packagePriceVm = data.packagePrice
        val isLoadingPrice = data.isLoadingPrice
        progressView.setVisibleOrGone(isLoadingPrice)
        // An enabled plan refreshes the text even while loading; a disabled plan that is still
        // loading keeps the previous text, and only a disabled plan that is not loading clears
        // everything.
        if (data.isButtonEnable) {
            val discount = packagePriceVm.discount
            discountBadge = if (discount.isNullOrEmpty()) null else createDiscountBadge(discount)
            oldPriceCell.setText(packagePriceVm.oldPrice)
            priceCell.setText(packagePriceVm.priceForUi)
            descriptionCell.setText(packagePriceVm.priceDescription)
        } else if (!data.isLoadingPrice && !data.isButtonEnable) {
            discountBadge = null
            oldPriceCell.setText(null)
            priceCell.setText(null)
            descriptionCell.setText(null)
        }
        // Both calls are needed because new text changes the measured size, and the drawables are
        // not views, so nothing else invalidates them.
        requestLayout()
        invalidate()
    }

    private fun createDiscountBadge(discount: String): LabelDrawable = LabelDrawable(context).apply {
        setBackgroundColor(context.resolveColor(ColorIds.pink))
        setText(discount)
    }

    override fun hasOverlappingRendering(): Boolean = true

    /**
     * Height starts at the padding plus one VERTICAL_GAP, grows for each cell with text, gains a
     * gap after the price row and a final gap, and is kept at least minimumHeight. With no text
     * and no padding at density 1 this gives max(12 + 12, 50) = 50.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val textSpace = width - paddingLeft - paddingRight - PADDING - PADDING
        var requiredHeight = paddingTop + paddingBottom + VERTICAL_GAP
        if (oldPriceCell.hasText()) {
            oldPriceCell.measureContent(textSpace, 0)
            requiredHeight += oldPriceCell.width
        }
        if (priceCell.hasText()) {
            priceCell.measureContent(textSpace, 0)
            requiredHeight += priceCell.width
        }
        if (descriptionCell.hasText()) {
            // The description shares the price's row, so it gets only the space left after the
            // price and one more PADDING.
            descriptionCell.measureContent(textSpace - priceCell.height - PADDING, 0)
        }
        if (priceCell.hasText()) {
            requiredHeight += VERTICAL_GAP
        }
        if (progressView.visibility != View.GONE) {
            // Measured only when visible; its 24dp layout params fix its size.
            measureChild(progressView, widthMeasureSpec, heightMeasureSpec)
        }
        setMeasuredDimension(width, maxOf(requiredHeight + VERTICAL_GAP, minimumHeight))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val start = paddingLeft
        val contentTop = paddingTop
        val contentBottom = bottom - top - paddingBottom
        val end = right - left - paddingRight
        var offsetY = contentTop + VERTICAL_GAP
        // While the spinner shows it is centered in the content box and no text is placed.
        if (progressView.visibility != View.GONE) {
            val offsetX = start + (end - start - progressView.measuredWidth) / 2
            val offsetY = contentTop + (contentBottom - contentTop - progressView.measuredHeight) / 2
            progressView.layout(offsetX, offsetY, offsetX + progressView.measuredWidth,
                    offsetY + progressView.measuredHeight)
        } else {
            if (oldPriceCell.hasText()) {
                val discountBadgeWidth = discountBadge?.intrinsicWidth ?: 0
                val discountBadgeHeight = discountBadge?.intrinsicHeight ?: 0
                val width = oldPriceCell.height + discountBadgeWidth
                // Half of the free space narrowed by PADDING, so the old price and badge are
                // centered as one group.
                val contentWidth = (end - PADDING - start - width) / 2
                val oldPriceLeft = start + contentWidth
                val oldPriceTop = offsetY + (discountBadgeHeight - oldPriceCell.width) / 2
                oldPriceCell.onLayout(changed, oldPriceLeft, oldPriceTop, oldPriceLeft + oldPriceCell.height, oldPriceTop + oldPriceCell.width)
                val badgeLeft = oldPriceLeft + oldPriceCell.height + HORIZONTAL_GAP
                discountBadge?.setBounds(badgeLeft, offsetY, badgeLeft + discountBadgeWidth, offsetY + discountBadgeHeight)
                // The next row starts below the badge when one exists, otherwise below the old
                // price cell.
                offsetY += if (discountBadgeHeight > 0) discountBadgeHeight else oldPriceCell.width
            }

            val priceContentWidth = priceCell.height + descriptionCell.height
            val priceContentHeight = if (priceCell.width > descriptionCell.width) priceCell.width else descriptionCell.width
            // The price and description are centered as one group in the same way.
            val priceContentLeft = start + (end - PADDING - start - priceContentWidth) / 2
            // Without price text the description starts at the left padding.
            var descriptionLeft = start
            if (priceCell.hasText()) {
                priceCell.onLayout(changed, priceContentLeft, offsetY, priceContentLeft + priceCell.height, offsetY + priceCell.width)
                descriptionLeft = priceContentLeft + priceCell.height + HORIZONTAL_GAP
                offsetY += (priceContentHeight - descriptionCell.width) / 2
            }
            if (descriptionCell.hasText()) {
                descriptionCell.onLayout(changed, descriptionLeft, offsetY, descriptionLeft + descriptionCell.height, offsetY + descriptionCell.width)
            }
        }
    }

    /**
     * Text is drawn only when the spinner is gone, matching onLayout; the badge is drawn last so
     * it lies on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (progressView.visibility == View.GONE) {
            oldPriceCell.onDraw(canvas)
            priceCell.onDraw(canvas)
            descriptionCell.onDraw(canvas)
            discountBadge?.draw(canvas)
        }
    }
}
