/*
 * Renders a campaign footer in which seven text blocks (discount title and subtitle, first price,
 * promotion title, second price, balance, disclaimer) are TextLayoutDrawables painted straight
 * onto the canvas, while the info link and the no-more-discount message are real child views.
 * setData fills the texts and toggles the two children. onMeasure then sizes every block and sums
 * a height, and onLayout stacks the blocks top to bottom using the sizes that measuring left
 * behind, so layout must follow a measure pass made with the same data. The discount row appears
 * only when the subtitle measured a nonzero height.
 */
package classifieds.yalla.features.payment.ppv.widget.campaign

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setVisibleOrGone
import classifieds.yalla.shared.widgets.ColorStateListBuilder
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import com.google.android.material.textview.MaterialTextView

/**
 * Only a code-side constructor exists because the view needs a LocalizedResources, so it cannot be
 * inflated from XML; the annotation silences the lint warning about that.
 */
@SuppressLint("ViewConstructor")
class CampaignFooterView(
        context: Context,
        private val resStorage: LocalizedResources
) : ViewGroup(context) {

    /**
     * Fixed label of the discount row, with its text loaded once at construction; it is measured
     * and placed only when discountSubtitle has height.
     */
    private val discountTitle = TextLayoutDrawable(this)
            .setTypeface(context.getUbuntuRegularTypeface())
            .setTextSize(DimensionUtils.spToPxInt(14))
            .setLetterSpacing(DimensionUtils.spToPxFloat(21f))
            .setTextColorResource(ColorIds.primary_text)
            .setText(resStorage.getString(StringResources.ppv_discount))

    /**
     * Holds the discount text from setData; its measured height switches the whole discount row on
     * or off, in both onMeasure and onLayout.
     */
    private val discountSubtitle = TextLayoutDrawable(this)
            .setTypeface(context.getUbuntuRegularTypeface())
            .setTextSize(DimensionUtils.spToPxInt(12))
            .setLetterSpacing(DimensionUtils.spToPxFloat(18f))
            .setTextColorResource(ColorIds.primary_text)

    private val firstPrice = TextLayoutDrawable(this)
            .setTypeface(context.getUbuntuRegularTypeface())
            .setTextSize(DimensionUtils.spToPxInt(14))
            .setLetterSpacing(DimensionUtils.spToPxFloat(21f))

    /**
     * Multi-line and ellipsized at the end, because onMeasure narrows it by the width of
     * secondPrice plus spacing so the two never overlap on their shared row.
     */
    private val promotionTitle = TextLayoutDrawable(this)
            .setTypeface(context.getUbuntuBoldTypeface())
            .setTextSize(DimensionUtils.spToPxInt(17))
            .setLetterSpacing(DimensionUtils.spToPxFloat(24f))
            .setSingleLine(false)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setTextColorResource(ColorIds.primary_text)

    private val secondPrice = TextLayoutDrawable(this)
            .setTypeface(context.getUbuntuBoldTypeface())
            .setTextSize(DimensionUtils.spToPxInt(17))
            .setLetterSpacing(DimensionUtils.spToPxFloat(24f))

    private val balance = TextLayoutDrawable(this)
            .setTypeface(context.getUbuntuRegularTypeface())
            .setTextSize(DimensionUtils.spToPxInt(14))
            .setLetterSpacing(DimensionUtils.spToPxFloat(21f))
            .setTextColorResource(ColorIds.primary_text)

    /**
     * Child view hidden until setData passes infoLinkVisible = true; it is public so callers can
     * attach a click handler. Its width is MATCH_PARENT, yet layout still centers it by its
     * measured width.
     */
    val infoLinkView = MaterialTextView(context).apply {
        setVisibleOrGone(false)
        layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        text = resStorage.getString(StringResources.ppv_campaign_how_promotion_works)
        val colorBuilder = ColorStateListBuilder()
        colorBuilder.onCancel(context.resolveColor(ColorIds.dark_indigo))
        colorBuilder.onReset(context.resolveColor(ColorIds.blue))
        setTextColor(colorBuilder.toColorStateList())
        textSize = 17f
        lineHeight = DimensionUtils.spToPxInt(24)
        typeface = context.getUbuntuMediumTypeface()
        setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_info_3, 0, 0, 0)
        compoundDrawablePadding = DimensionUtils.dpToPxInt(8)
    }

    /**
     * Shown only when setData gets a non-null noMoreDiscount; init also hides it, so before any
     * data it adds nothing to measure or layout.
     */
    val noMoreDiscountTextView = MaterialTextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val colorBuilder = ColorStateListBuilder()
        colorBuilder.onCancel(context.resolveColor(ColorIds.red_pressed))
        colorBuilder.onReset(context.resolveColor(ColorIds.red))
        setTextColor(colorBuilder.toColorStateList())
        textSize = 14f
        lineHeight = DimensionUtils.spToPxInt(21)
        typeface = context.getUbuntuRegularTypeface()
    }

    private val disclaimer = TextLayoutDrawable(this)
            .setTypeface(context.getUbuntuRegularTypeface())
            .setTextSize(DimensionUtils.spToPxInt(14))
            .setLetterSpacing(DimensionUtils.spToPxFloat(21f))
            .setTextColorResource(ColorIds.secondary_text)
            .setText(resStorage.getString(StringResources.ppv_campaign_disclaimer))

    /**
     * Pixel sizes converted from dp once; largePadding doubles as the padding on all four sides.
     */
    private val smallSpacing = DimensionUtils.dpToPxInt(4)
    private val mediumSpacing = DimensionUtils.dpToPxInt(8)
    private val largePadding = DimensionUtils.dpToPxInt(16)

    init {
        // A ViewGroup skips onDraw by default, and without this call none of the drawables would
        // be painted.
        setWillNotDraw(false)
        setPadding(largePadding, largePadding, largePadding, largePadding)
        addView(infoLinkView)
        noMoreDiscountTextView.visibility = View.GONE
        addView(noMoreDiscountTextView)
    }

    /**
     * The child TextViews are drawn by the normal dispatch after this method, so they appear over
     * anything painted here.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        discountTitle.onDraw(canvas)
        discountSubtitle.onDraw(canvas)
        firstPrice.onDraw(canvas)
        promotionTitle.onDraw(canvas)
        secondPrice.onDraw(canvas)
        balance.onDraw(canvas)
        disclaimer.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // maxWidth is the x of the right content edge, not a width: a 1080 px view with 48 px
        // padding gives 1032, so a 200 px price starts at 832.
        var startTop = paddingTop
        val startLeft = paddingLeft
        val maxWidth = r - l - paddingRight

        // Uses the same test as onMeasure, so the row is placed exactly when its height was
        // counted.
        if (discountSubtitle.height > 0) {
            discountTitle.onLayout(changed, startLeft, startTop, startLeft + discountTitle.width, startTop + discountTitle.height)
            discountSubtitle.onLayout(changed, startLeft + discountTitle.width + mediumSpacing, startTop, startLeft + discountTitle.width + mediumSpacing + discountSubtitle.width, startTop + discountSubtitle.height)
            firstPrice.onLayout(changed,  maxWidth - firstPrice.width, startTop, maxWidth, startTop + firstPrice.height)
            startTop += discountTitle.height + mediumSpacing
        }

        // Promotion title and second price share a row, and the price is right-aligned against the
        // content edge.
        promotionTitle.onLayout(changed, startLeft, startTop, startLeft + promotionTitle.width, startTop + promotionTitle.height)
        secondPrice.onLayout(changed, maxWidth - secondPrice.width, startTop, maxWidth, startTop + secondPrice.height)
        startTop += promotionTitle.height + mediumSpacing
        balance.onLayout(changed, startLeft, startTop, startLeft + balance.width, startTop + balance.height)
        startTop += balance.height + mediumSpacing

        // Centers the link in the content area: with 48 px padding and maxWidth 1032 the content
        // is 984 px wide, so a 400 px link gets left (984 − 400) / 2 + 48 = 340.
        if (infoLinkView.visibility != View.GONE) {
            startTop += mediumSpacing
            val startLinkLeft = (maxWidth - paddingLeft - infoLinkView.measuredWidth) / 2 + startLeft
            infoLinkView.layout(startLinkLeft, startTop, startLinkLeft + infoLinkView.measuredWidth, startTop + infoLinkView.measuredHeight)
            startTop += infoLinkView.measuredHeight + mediumSpacing
        }

        if (noMoreDiscountTextView.visibility != View.GONE) {
            // Spans the full content width, matching the EXACTLY spec it was measured with.
            noMoreDiscountTextView.layout(startLeft, startTop, maxWidth, startTop + noMoreDiscountTextView.measuredHeight)
            startTop += noMoreDiscountTextView.measuredHeight + mediumSpacing
        }

        startTop += mediumSpacing
        disclaimer.onLayout(changed, startLeft, startTop, startLeft + disclaimer.width, startTop + disclaimer.height)
    }

    /**
     * Returning false lets the framework apply alpha per drawn element without an offscreen
     * buffer.
     */
    override fun hasOverlappingRendering(): Boolean = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val maxWidth = widthSize - paddingLeft - paddingRight
        var resHeight = paddingTop + paddingBottom

        // Measured first because its height decides whether the title and first price are measured
        // at all and whether the row adds height.
        discountSubtitle.measureContent(maxWidth, MeasureSpec.makeMeasureSpec(0, 0))
        if (discountSubtitle.height > 0) {
            discountTitle.measureContent(maxWidth, MeasureSpec.makeMeasureSpec(0, 0))
            firstPrice.measureContent(maxWidth, MeasureSpec.makeMeasureSpec(0, 0))
            // The row contributes the height of discountTitle alone.
            resHeight += discountTitle.height + smallSpacing
        }

        // secondPrice must be measured before promotionTitle, whose width limit subtracts the
        // price and spacing: 984 px of content with a 240 px price at 3x density leaves 984 − 240
        // − 24 = 720.
        secondPrice.measureContent(maxWidth, MeasureSpec.makeMeasureSpec(0, 0))
        promotionTitle.measureContent(maxWidth - secondPrice.width - mediumSpacing, MeasureSpec.makeMeasureSpec(0, 0))
        resHeight += promotionTitle.height + mediumSpacing
        balance.measureContent(maxWidth, MeasureSpec.makeMeasureSpec(0, 0))
        resHeight += balance.height + mediumSpacing
        if (infoLinkView.visibility != View.GONE) {
            // measureChild derives the child's spec from the parent specs minus this view's
            // padding.
            measureChild(infoLinkView, widthMeasureSpec, heightMeasureSpec)
            resHeight += infoLinkView.measuredHeight + largePadding
        }
        if (noMoreDiscountTextView.visibility != View.GONE) {
            // An exact content width and an unspecified height (mode 0) let the message wrap to as
            // many lines as it needs.
            noMoreDiscountTextView.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, 0))
            resHeight += noMoreDiscountTextView.measuredHeight + mediumSpacing
        }

        disclaimer.measureContent(maxWidth, 0)
        resHeight += disclaimer.height + smallSpacing

        // The width is taken from the spec whatever its mode, and the height is the sum of the
        // blocks and gaps.
        setMeasuredDimension(widthSize, resHeight)
    }

    /**
     * Argument order differs from the fields: discount fills discountSubtitle and discountedTitle
     * fills discountTitle. A null noMoreDiscount hides that message, and a subtitle that measures
     * to zero height drops the discount row on the next measure.
     */
    fun setData(discount: CharSequence?, firstPrice: CharSequence?, secondPrice: CharSequence?, promotionTitle: CharSequence?,
                noMoreDiscount: CharSequence?, balance: String, discountedTitle: String, infoLinkVisible: Boolean) {
        discountTitle.setText(discountedTitle)
        discountSubtitle.setText(discount)
        this.firstPrice.setText(firstPrice)
        this.secondPrice.setText(secondPrice)
        this.balance.setText(balance)
        this.promotionTitle.setText(promotionTitle)
        infoLinkView.setVisibleOrGone(infoLinkVisible)
        noMoreDiscountTextView.setVisibleOrGone(noMoreDiscount != null)
        noMoreDiscountTextView.text = noMoreDiscount
    }
}
