/*
 * Renders one business plan offer as a card: a bold name with an optional duration, a divider, a
 * price block, a submit button, an optional ads-limit row, either a wallet slider or a wallet
 * balance block, and a list of benefit rows. Text, borders, divider, balance block and benefit
 * rows are drawn on this view's canvas by helper objects, while the price, button, ads-limit row
 * and slider are real children added in init. setData copies a BusinessPlanVM into all of these,
 * switches the optional parts on or off and requests layout. onMeasure then sums the visible
 * parts' heights, onLayout stacks them top to bottom, and onSizeChanged fits the borders.
 */
package classifieds.yalla.features.payment.ppv.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import classifieds.yalla.features.payment.ppv.widget.campaign.PPVSeekbarView
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.spToPxFloat
import classifieds.yalla.shared.spToPxInt
import classifieds.yalla.shared.widgets.DividerView
import classifieds.yalla.shared.widgets.ProgressButton
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import app.resources4.StringResources
import app.shared.pbp.PbpFeatureView
import analytics.events.AttrIds
import app.resources2.ColorIds

@SuppressLint("ViewConstructor")
class BusinessPlanView(context: Context, private val resStorage: LocalizedResources) : ViewGroup(context) {

    private val titleText: TextLayoutDrawable
    private val durationText: TextLayoutDrawable
    private val benefitsTitle: TextLayoutDrawable
    /**
     * Rebuilt from scratch on every setData call; rows are drawn, measured and laid out only
     * through this list.
     */
    private val featureRows = mutableListOf<PbpFeatureView>()
    /**
     * Public so callers can attach a click handler; its 40dp layout-params height is reused by
     * onMeasure as an exact spec.
     */
    val button = ProgressButton(context, null, AttrIds.submitButtonStyle)

    private val smallSpacing = 4.dpToPxInt()
    private val mediumSpacing = 8.dpToPxInt()
    private val innerSpacing = 12.dpToPxInt()
    private val edgeSpacing = 16.dpToPxInt()

    /**
     * setData enables exactly one of the highlight and plain borders, and onSizeChanged gives both
     * the same padded bounds.
     */
    private val highlightBackground: RoundedBorderDecoration = RoundedBorderDecoration(this)
    private val strokeBackground: RoundedBorderDecoration = RoundedBorderDecoration(this).also {
        it.setStroke(1.dpToPxInt(), context.resolveColor(ColorIds.business_plan_background_stroke))
    }
    /**
     * A drawn divider in the stroke color, placed between the title block and the price view.
     */
    private val cardBackground: DividerView = DividerView(this).also {
        it.setColor(context.resolveColor(ColorIds.business_plan_background_stroke))
    }

    private val adsLimitsView: AdsLimitsView = AdsLimitsView(context, resStorage)
    private val walletBalanceView: WalletBalanceBlock
    private val walletSlider: WalletMoneySliderView
    private val priceView: PriceView

    init {
        // A ViewGroup skips onDraw unless this flag is cleared, and all text, borders and the
        // divider are painted there.
        setWillNotDraw(false)
        clipToPadding = false
        // Padding is 16dp left and right and 12dp top and bottom; the borders are inset by this
        // padding, and content sits a further edgeSpacing inside it.
        setPadding(edgeSpacing, innerSpacing, edgeSpacing, innerSpacing)

        walletBalanceView = WalletBalanceBlock(this, resStorage)

        titleText = TextLayoutDrawable(this).setTextSize(17.spToPxInt())
                .setLetterSpacing(25f.spToPxFloat())
                .setTextColorResource(ColorIds.primary_text)
                .setTypeface(context.getUbuntuBoldTypeface())
                .setEllipsize(TextUtils.TruncateAt.END)

        durationText = TextLayoutDrawable(this).setTextSize(14.spToPxInt())
                .setLetterSpacing(21f.spToPxFloat())
                .setSingleLine(true)
                .setTextColorResource(ColorIds.primary_text)
                .setTypeface(context.getUbuntuRegularTypeface())

        benefitsTitle = TextLayoutDrawable(this).setTextSize(14.spToPxInt())
                .setLetterSpacing(21f.spToPxFloat())
                .setSingleLine(true)
                .setTextColorResource(ColorIds.primary_text)
                .setText(resStorage.getString(StringResources.ppv__benefits))
                .setTypeface(context.getUbuntuBoldTypeface())

        walletSlider = WalletMoneySliderView(context, resStorage)
        priceView = PriceView(context)

        // Children are added in this order, but their vertical order comes only from onLayout.
        addView(priceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, 40.dpToPxInt()))
        addView(adsLimitsView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(walletSlider, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        highlightBackground.onDraw(c)
        strokeBackground.onDraw(c)
        titleText.onDraw(c)
        durationText.onDraw(c)
        cardBackground.onDraw(c)
        // The benefits heading is drawn only when there is at least one feature row, matching
        // onMeasure and layoutFeatureItems.
        if (!featureRows.isEmpty()) {
            benefitsTitle.onDraw(c)
        }
        // The real children are drawn after onDraw returns, so they appear above everything
        // painted here.
        featureRows.forEach { it.onDraw(c) }
        // setData enables the balance block only when a wallet item exists and the slider is
        // hidden.
        if (walletBalanceView.enabled) {
            walletBalanceView.onDraw(c)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val paddingTop = paddingTop
        val paddingLeft = paddingLeft
        val right = r - l
        // textWeight is the right edge available to content: the width less the right padding.
        val textWeight = right - paddingRight

        // Content starts edgeSpacing inside the padding, which also keeps it inside the border.
        val xOffSet = edgeSpacing + paddingLeft
        val yOffSet = edgeSpacing + paddingTop
        titleText.onLayout(changed, xOffSet, yOffSet, xOffSet + titleText.width, yOffSet + titleText.height)
        var nextY = yOffSet + titleText.height
        if (durationText.hasText()) {
            // Room left to the right of the title. Example: width 360 and right padding 16 give
            // textWeight 344; with xOffSet 32 and a 200px title that leaves 344 - (32 + 200 + 16)
            // = 96, so a 120px duration wraps below.
            val durationTextWidth = textWeight - (xOffSet + titleText.width + edgeSpacing)
            val titleTextHeight = titleText.height
            val durationTextHeight = durationText.height
            // The duration goes below the title when it doesn't fit beside it
            if (durationTextWidth <= durationText.width) {
                val durationTextX = xOffSet
                val durationTextY = yOffSet + titleTextHeight + smallSpacing
                // Only the wrapped case advances nextY; an inline duration shares the title's row.
                nextY = nextY + durationTextHeight + smallSpacing
                durationText.onLayout(changed, durationTextX, durationTextY, durationTextX + durationText.width, durationTextY + durationTextHeight)
            } else {
                // Inline, the duration sits mediumSpacing after the title and is vertically
                // centered on the title's height.
                val durationTextX = xOffSet + titleText.width + mediumSpacing
                val durationTextY = yOffSet + (titleTextHeight - durationTextHeight) / 2
                durationText.onLayout(changed, durationTextX, durationTextY, durationTextX + durationText.width, durationTextY + durationTextHeight)
            }
        }
        nextY = nextY + edgeSpacing
        cardBackground.onLayout(changed, xOffSet, nextY, xOffSet + cardBackground.width, nextY + cardBackground.height)
        nextY += cardBackground.height

        // The order of these calls is the visual order; each returns the y just below what it
        // placed, so reordering the calls moves the blocks.
        nextY = layoutPriceView(nextY, xOffSet)
        nextY = layoutButton(nextY, paddingLeft, textWeight)
        nextY = layoutAdsLimitsView(nextY, xOffSet)
        nextY = layoutWalletSlider(nextY, paddingLeft, right)
        nextY = layoutWalletBalance(nextY, xOffSet, changed)
        layoutFeatureItems(nextY, xOffSet, changed, paddingLeft, textWeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val paddingTop = paddingTop
        val paddingBottom = paddingBottom
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        // totalWidthSpace accumulates the card's height, not a width, starting from the vertical
        // padding.
        var totalWidthSpace = paddingTop + paddingBottom
        val contentWidth = width - paddingLeft - paddingRight
        // Text and most children get the content width less edgeSpacing on both sides, matching
        // the xOffSet inset used in onLayout.
        val availableWidth = contentWidth - (edgeSpacing + edgeSpacing)
        titleText.measureContent(availableWidth, 0)
        totalWidthSpace += edgeSpacing + titleText.height

        if (durationText.hasText()) {
            // The duration is measured against the width the title leaves, and a row of height is
            // added only when it would wrap below the title.
            durationText.measureContent(availableWidth - titleText.width, 0)
            val durationTextWidth = availableWidth - (titleText.width + edgeSpacing)
            if (durationTextWidth <= durationText.width) {
                totalWidthSpace += durationText.height + smallSpacing
            }
        }

        totalWidthSpace = totalWidthSpace + edgeSpacing
        cardBackground.measure(availableWidth, 0)
        totalWidthSpace += cardBackground.height

        if (featureRows.isNotEmpty()) {
            benefitsTitle.measureContent(availableWidth, 0)
            totalWidthSpace += benefitsTitle.height + innerSpacing
        }

        // Each row adds mediumSpacing above it, as layoutFeatureItems does.
        featureRows.forEach {
            totalWidthSpace += mediumSpacing
            it.measure(availableWidth, 0)
            totalWidthSpace += it.height
        }

        if (adsLimitsView.visibility != GONE) {
            totalWidthSpace += edgeSpacing
            adsLimitsView.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            totalWidthSpace += adsLimitsView.measuredHeight
        }

        if (walletSlider.visibility != GONE) {
            // The slider alone is measured at the full padded width, and layoutWalletSlider places
            // it at paddingLeft rather than at the inset xOffSet.
            walletSlider.measure(MeasureSpec.makeMeasureSpec(width - paddingLeft - paddingRight, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            totalWidthSpace += walletSlider.measuredHeight
        }

        if (walletBalanceView.enabled) {
            totalWidthSpace += edgeSpacing
            walletBalanceView.measure(availableWidth, 0)
            totalWidthSpace += walletBalanceView.height
        }

        if (priceView.visibility != GONE) {
            priceView.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            totalWidthSpace += priceView.measuredHeight
        }

        // The button is narrower by another 2 * edgeSpacing, and layoutButton centers it
        // horizontally.
        button.measure(MeasureSpec.makeMeasureSpec(availableWidth - edgeSpacing * 2, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(button.layoutParams.height, MeasureSpec.EXACTLY))

        totalWidthSpace += button.measuredHeight
        totalWidthSpace += edgeSpacing

        highlightBackground.measure(availableWidth, 0)
        strokeBackground.measure(availableWidth, 0)
        setMeasuredDimension(width, totalWidthSpace)
    }

    /**
     * Both borders cover the padded area; setData enables only one of them.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        highlightBackground.updateBounds(false, paddingLeft, paddingTop, w - paddingRight, h - paddingBottom)
        strokeBackground.updateBounds(false, paddingLeft, paddingTop, w - paddingRight, h - paddingBottom)
    }

    /**
     * Places the slider at the given left edge at its measured width and returns the y below it,
     * or y unchanged when it is gone.
     */
    private fun layoutWalletSlider(y: Int, l: Int, r: Int): Int {
        var nextY = y
        if (walletSlider.visibility != GONE) {
            walletSlider.layout(l, nextY, l + walletSlider.measuredWidth, nextY + walletSlider.measuredHeight)
            nextY += walletSlider.measuredHeight
        }
        return nextY
    }

    /**
     * Returns the y below the balance block after an edgeSpacing gap above it; when the block is
     * disabled it returns y + edgeSpacing, which leaves that gap before the benefit rows.
     */
    private fun layoutWalletBalance(y: Int, xOffSet: Int, changed: Boolean): Int {
        val spacing: Int
        var nextY = y
        if (walletBalanceView.enabled) {
            nextY += edgeSpacing
            val walletX = xOffSet
            walletBalanceView.layoutChildren(changed, walletX, nextY, walletX + walletBalanceView.width, nextY + walletBalanceView.height)
            spacing = walletBalanceView.height
        } else {
            spacing = edgeSpacing
        }

        return nextY + spacing
    }

    /**
     * Centers the button between l and r. Example: l 16, r 344 and a 264px button give (16 + 344 -
     * 264) / 2 = 48.
     */
    private fun layoutButton(y: Int, l: Int, r: Int): Int {
        val xOffset = (l + r - button.measuredWidth) / 2
        var nextY = y
        button.layout(xOffset, nextY, xOffset + button.measuredWidth, nextY + button.measuredHeight)
        nextY += button.measuredHeight
        return nextY
    }

    /**
     * Rows span the full l..r range, from the padding edge to textWeight; only the heading starts
     * at xOffSet.
     */
    private fun layoutFeatureItems(y: Int, xOffSet: Int, changed: Boolean, l: Int, r: Int) {
        var nextY = y
        if (!featureRows.isEmpty()) {
            benefitsTitle.onLayout(changed, xOffSet, nextY, xOffSet + benefitsTitle.width, nextY + benefitsTitle.height)
            nextY += benefitsTitle.height + innerSpacing
        }
        for (row in featureRows) {
            nextY += mediumSpacing
            row.onLayout(changed, l, nextY, r, nextY + row.height)
            nextY += row.height
        }
    }

    /**
     * Adds edgeSpacing above the row only when it is visible, as onMeasure does.
     */
    private fun layoutAdsLimitsView(y: Int, xOffSet: Int): Int {
        var nextY = y
        if (adsLimitsView.visibility != GONE) {
            nextY += edgeSpacing
            adsLimitsView.layout(xOffSet, nextY, xOffSet + adsLimitsView.measuredWidth, nextY + adsLimitsView.measuredHeight)
            nextY += adsLimitsView.measuredHeight
        }
        return nextY
    }

    private fun layoutPriceView(y: Int, x: Int): Int {
        var nextY = y
        if (priceView.visibility != GONE) {
            priceView.layout(x, nextY, x + priceView.measuredWidth, nextY + priceView.measuredHeight)
            nextY += priceView.measuredHeight
        }
        return nextY
    }

    fun setData(data: BusinessPlanVM) {
        // The highlight is used for popular plans or when a color is given; the 2dp colored stroke
        // is set only when the color is non-null.
        highlightBackground.enabled = data.isPopular || data.color != null
        data.color?.let {
            highlightBackground.setStroke(2.dpToPxInt(), it)
        }
        strokeBackground.enabled = !highlightBackground.enabled
        titleText.setText(data.name)
        durationText.setText(data.duration)
        // The old rows' seeAllButton views are removed without triggering a layout pass; the
        // requestLayout call at the end of this method covers that.
        for (row in featureRows) {
            removeViewInLayout(row.seeAllButton)
        }
        featureRows.clear()

        // Creates one row per text feature, each hosted by this view.
        for (text in data.textFeatures) {
            val row = PbpFeatureView(this, resStorage).apply {
                setText(text)
            }
            featureRows.add(row)
        }

        priceView.setData(data)

        // The given button text is shown while the price is loading or when the button is usable;
        // otherwise the localized current-business-profile string replaces it. The enabled state
        // follows isButtonEnable alone.
        if (data.isLoadingPrice || data.isButtonEnable) {
            button.setText(data.buttonText)
        } else {
            button.setText(resStorage.getString(StringResources.ppv__current_business_profile))
        }
        button.isEnabled = data.isButtonEnable

        // There are three wallet cases. An item with the slider flag shows the slider and hides
        // the balance block. An item without the flag shows the block with the selected item's
        // sum, blank if none is selected. No item hides both.
        val walletBalanceItem = data.walletBalanceItem
        if (walletBalanceItem != null) {
            if (data.showWalletBalanceSlider) {
                walletSlider.visibility = VISIBLE

                walletBalanceView.enabled = false

                val seekBonusBar = walletSlider.getBudgetSeekBar()
                seekBonusBar.setMaxSteps(walletBalanceItem.budgetSums)
                seekBonusBar.setProgressValue(walletBalanceItem.selectedBudget.toInt())
            } else {
                walletSlider.visibility = GONE

                walletBalanceView.enabled = true
                walletBalanceView.setSubtitle(data.selectedWalletBalanceItem?.sum ?: "")
            }
        } else {
            walletSlider.visibility = GONE
            walletBalanceView.enabled = false
        }

        // The ads-limit row is shown only when a free ads limit is selected, with that limit's UI
        // text as its subtitle.
        val freeAdsLimit = data.selectedFreeAdsLimit
        if (freeAdsLimit != null) {
            adsLimitsView.visibility = VISIBLE
            adsLimitsView.setSubtitleText(freeAdsLimit.adsLimitsForUI)
        } else {
            adsLimitsView.visibility = GONE
        }

        // Visibility and text changes alter heights, so both a new measure pass and a redraw are
        // needed.
        requestLayout()
        invalidate()
    }

    fun setOnAdsLimitsClickListener(listener: View.OnClickListener?) {
        adsLimitsView.setOnClickListener(listener)
    }

    /**
     * Turns on change reporting in the slider's seek bar and routes those changes to the given
     * delegate.
     */
    fun setOnWalletSliderListener(callback: PPVSeekbarView.SeekBarViewDelegate) {
        walletSlider.getBudgetSeekBar().reportChanges = true
        walletSlider.getBudgetSeekBar().setDelegate(callback)
    }

    /**
     * Returning true keeps the assumption that the drawn parts overlap, so translucency is applied
     * to the card as a whole.
     */
    override fun hasOverlappingRendering(): Boolean {
        return true
    }
}
