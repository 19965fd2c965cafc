/*
 * Shows a bold localized title above a PPVSeekbarView budget slider. The title text is read once
 * from LocalizedResources at construction, and the seek bar is handed out through getBudgetSeekBar
 * so callers can set it up and listen to it. onMeasure adds the padding, title, seek bar and
 * spacing into one height, onLayout stacks the title over a full-width seek bar, and onDraw paints
 * the title drawable.
 */
package classifieds.yalla.features.payment.ppv.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup
import app.resources2.ColorIds
import app.resources4.StringResources
import classifieds.yalla.features.payment.ppv.widget.campaign.PPVSeekbarView
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.widgets.TextLayoutDrawable

/**
 * The constructor needs LocalizedResources, so the view is created in code rather than inflated,
 * and the lint warning for that is silenced.
 */
@SuppressLint("ViewConstructor")
class WalletMoneySliderView(
        context: Context,
        resStorage: LocalizedResources
) : ViewGroup(context) {

    private val verticalSpacing = DimensionUtils.dpToPxInt(4)
    private val sidePadding = DimensionUtils.dpToPxInt(12)

    private val budgetSeekBar = PPVSeekbarView(context).apply {
        showStepPoint = true
        setPaddingForFirstStep = false
        setPaddingForLastStep = false
    }

    private val bottomSpacing = DimensionUtils.dpToPxInt(16)

    private val titleCell = TextLayoutDrawable(this).apply {
        setSingleLine(true)
        setTextSize(DimensionUtils.spToPxInt(14))
        setTypeface(getUbuntuBoldTypeface(context))
        setTextColorResource(ColorIds.primary_text)
        setLetterSpacing(DimensionUtils.spToPxFloat(21.0f))
        setText(resStorage.getString(StringResources.ppv__money_on_the_wallet))
    }

    fun getBudgetSeekBar(): PPVSeekbarView = budgetSeekBar

    init {
        // Without this a ViewGroup skips onDraw and the title would not be painted.
        setWillNotDraw(false)
        addView(budgetSeekBar)
    }

    override fun hasOverlappingRendering(): Boolean = true

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val start = paddingLeft
        val top = paddingTop
        val end = right - left - paddingRight
        val spacing = sidePadding
        var offsetY = top + spacing
        val offsetX = start + spacing
        // The title is inset by sidePadding on both axes, while the seek bar spans the content
        // width without that inset.
        titleCell.onLayout(changed, offsetX, offsetY, offsetX + titleCell.width, offsetY + titleCell.height)
        offsetY += verticalSpacing + titleCell.height
        budgetSeekBar.layout(start, offsetY, end, offsetY + budgetSeekBar.measuredHeight)
        offsetY += budgetSeekBar.measuredHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val contentWidth = width - (paddingLeft + paddingRight)
        // Top padding plus sidePadding, then the title and verticalSpacing when there is text, the
        // seek bar, 16dp of bottom spacing and sidePadding again. At density 1, with no padding, a
        // 20 px title and a 40 px seek bar: 12 + 4 + 20 + 40 + 16 + 12 = 104.
        var requiredHeight = paddingTop + paddingBottom + sidePadding
        if (titleCell.hasText()) {
            titleCell.measureContent(contentWidth, 0)
            requiredHeight += verticalSpacing + titleCell.height
        }
        // An EXACTLY width makes the seek bar fill the content width, and the unspecified height
        // lets it pick its own.
        budgetSeekBar.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        requiredHeight += budgetSeekBar.measuredHeight + bottomSpacing + sidePadding
        setMeasuredDimension(width, maxOf(requiredHeight, minimumHeight))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        titleCell.onDraw(canvas)
    }
}
