/*
 * Builds the deactivation dialog's content by hand, without XML layouts. A close button sits at
 * the top-right, and a centred icon and title are drawn directly on the canvas. Three fixed-size
 * reason buttons are stacked below them. onMeasure sizes the children and adds up a total height,
 * onLayout places them top to bottom, and onDraw paints the icon and title. onLayout uses the
 * measured sizes and the icon bounds it sets, so it relies on onMeasure having run first. The
 * buttons and close button are public so callers can attach click handling.
 */
package classifieds.yalla.features.ad.page.my.deactivation

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.dpFloat
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.spToPx
import classifieds.yalla.shared.widgets.TextBlock
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton
import com.google.android.material.button.MaterialButton
import com.lalafo.R

class MyAdDeactivationDialogLayout(context: Context) : ViewGroup(context) {

    /**
     * Set true only for the length of onMeasure, so requestLayout can drop requests raised during
     * that pass.
     */
    private var measuring: Boolean = false

    private val topPadding = dp(48)
    private val sectionSpacing = dp(32)
    private val buttonSpacing = dp(16)

    /**
     * The title is not a child view. It is measured, laid out and drawn by this view through
     * TextBlock.
     */
    private val titleBlock = TextBlock(this).apply {
        setTypeface(context.getUbuntuBoldFont())
        setTextColor(context.getColorCompat(R.color.primary_text))
        setTextSize(spToPx(20))
        setLineHeight(dpFloat(30f))
        setAlignment(Layout.Alignment.ALIGN_CENTER)
        setText(R.string.my_ad_choose_the_reason_of_deactivation)
    }

    /**
     * The icon is a plain Drawable whose bounds are set in onLayout and which is drawn in onDraw.
     */
    private val iconDrawable = getDrawableCompat(context, 2131231147)
    private val iconSize = dp(48)

    /**
     * Each button's anonymous subclass returns false from hasOverlappingRendering, so alpha
     * changes can be applied without an offscreen buffer.
     */
    val notSoldOnLalafoBtn = object : MaterialButton(context, null, R.attr.lalafoRoundGreenCornerButtonStyle) {
        override fun hasOverlappingRendering(): Boolean {
            return false
        }
    }.apply {
        setPadding(dp(8), dp(8), dp(8), dp(8))
        this.setTypeface(context.getUbuntuMediumFont())
        ViewUtils.setBackground(this, null)
        setText(R.string.my_ad_i_sold_elsewhere)
    }

    val soldBtn = object : MaterialButton(context, null, R.attr.lalafoRoundGreenCornerButtonStyle) {
        override fun hasOverlappingRendering(): Boolean {
            return false
        }
    }.apply {
        setPadding(dp(8), dp(8), dp(8), dp(8))
        this.setTypeface(context.getUbuntuMediumFont())
        ViewUtils.setBackground(this, null)
        setText(R.string.my_ad_i_sold_on_lalafo)
    }

    val notSoldBtn = object : MaterialButton(context, null, R.attr.lalafoRoundGreenCornerButtonStyle) {
        override fun hasOverlappingRendering(): Boolean {
            return false
        }
    }.apply {
        setPadding(dp(8), dp(8), dp(8), dp(8))
        this.setTypeface(context.getUbuntuMediumFont())
        ViewUtils.setBackground(this, null)
        setText(R.string.my_ad_not_sold)
    }

    /**
     * The 48dp fixed layout params are read back in onMeasure to measure the close button exactly.
     */
    val closeBtn: ToolbarButton = ToolbarButton(context).apply {
        this.layoutParams = ViewGroup.LayoutParams(dp(48), dp(48))
        this.setIcon(getDrawableCompat(context, R.drawable.ic_close))
    }

    init {
        // ViewGroups skip onDraw by default. Without this call, the icon and title would never be
        // painted.
        setWillNotDraw(false)
        addView(closeBtn)
        // All three buttons get the same width and height dimens, so sharing one centred left edge
        // in onLayout lines them up.
        addView(notSoldOnLalafoBtn, MarginLayoutParams(
                resources.getDimensionPixelSize(R.dimen.ad_deactivation_dialog_button_width),
                resources.getDimensionPixelSize(R.dimen.ad_deactivation_dialog_button_height)))
        addView(soldBtn, MarginLayoutParams(
                resources.getDimensionPixelSize(R.dimen.ad_deactivation_dialog_button_width),
                resources.getDimensionPixelSize(R.dimen.ad_deactivation_dialog_button_height)))
        addView(notSoldBtn, MarginLayoutParams(
                resources.getDimensionPixelSize(R.dimen.ad_deactivation_dialog_button_width),
                resources.getDimensionPixelSize(R.dimen.ad_deactivation_dialog_button_height)))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        iconDrawable.draw(canvas)
        titleBlock.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val l = paddingLeft
        val t = paddingTop
        // The right edge is in local coordinates, minus the right padding.
        val r = right - left - paddingRight

        // Aligns the close button with the top-right corner of the padded area.
        if (closeBtn.visibility != View.GONE) {
            val btnLeft = r - closeBtn.measuredWidth
            closeBtn.layout(btnLeft, t, btnLeft + closeBtn.measuredWidth, t + closeBtn.measuredHeight)
        }

        var tt = t + topPadding
        val innerWidth = r - l
        // Centres the icon horizontally. For example, with 300dp of inner width and a 48dp icon,
        // it starts 126dp in from l.
        val iconLeft = l + (innerWidth - iconSize) / 2
        iconDrawable.setBounds(iconLeft, tt, iconLeft + iconSize, tt + iconSize)

        tt += iconSize + buttonSpacing
        val titleLeft = l + (innerWidth - titleBlock.measuredWidth) / 2
        // The title top is the icon top plus the icon size plus the 16dp gap.
        titleBlock.layout(changed, titleLeft, tt, titleLeft + titleBlock.measuredWidth, tt + titleBlock.measuredHeight)

        tt += titleBlock.measuredHeight + sectionSpacing
        // The left edge is computed once from soldBtn's width and reused for all three buttons.
        val btnLeft = l + (innerWidth - soldBtn.measuredWidth) / 2

        if (soldBtn.visibility != View.GONE) {
            soldBtn.layout(btnLeft, tt, btnLeft + soldBtn.measuredWidth, tt + soldBtn.measuredHeight)

        }

        // Each step adds the previous button's measured height plus buttonSpacing, whatever that
        // button's visibility.
        tt += soldBtn.measuredHeight + buttonSpacing

        if (notSoldOnLalafoBtn.visibility != View.GONE) {
            notSoldOnLalafoBtn.layout(btnLeft, tt, btnLeft + notSoldOnLalafoBtn.measuredWidth, tt + notSoldOnLalafoBtn.measuredHeight)
        }

        tt += notSoldOnLalafoBtn.measuredHeight + buttonSpacing

        if (notSoldBtn.visibility != View.GONE) {
            notSoldBtn.layout(btnLeft, tt, btnLeft + notSoldBtn.measuredWidth, tt + notSoldBtn.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measuring = true

        val w = MeasureSpec.getSize(widthMeasureSpec)
        // The title wraps within the width minus a 32dp margin on each side. For example, 360dp
        // becomes 296dp.
        val contentWidth = w - (sectionSpacing * 2)
        var contentHeight = 0

        if (closeBtn.visibility != View.GONE) {
            closeBtn.measure(
                    MeasureSpec.makeMeasureSpec(closeBtn.layoutParams.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(closeBtn.layoutParams.height, MeasureSpec.EXACTLY))
        }
        // The running height starts with the space above the title: 48 + 48 + 16 = 112dp.
        contentHeight += topPadding + iconSize + buttonSpacing
        titleBlock.measure(contentWidth, contentHeight)
        contentHeight += titleBlock.measuredHeight + sectionSpacing

        // The buttons are measured with EXACTLY specs from their layout params, so their measured
        // size always equals the dimens set in init.
        if (notSoldOnLalafoBtn.visibility != View.GONE) {
            notSoldOnLalafoBtn.measure(
                    MeasureSpec.makeMeasureSpec(notSoldOnLalafoBtn.layoutParams.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(notSoldOnLalafoBtn.layoutParams.height, MeasureSpec.EXACTLY))
            contentHeight += notSoldOnLalafoBtn.measuredHeight
        }

        if (soldBtn.visibility != View.GONE) {
            soldBtn.measure(
                    MeasureSpec.makeMeasureSpec(soldBtn.layoutParams.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(soldBtn.layoutParams.height, MeasureSpec.EXACTLY))
            contentHeight += soldBtn.measuredHeight + buttonSpacing
        }

        if (notSoldBtn.visibility != View.GONE) {
            notSoldBtn.measure(
                    MeasureSpec.makeMeasureSpec(notSoldBtn.layoutParams.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(notSoldBtn.layoutParams.height, MeasureSpec.EXACTLY))
            contentHeight += notSoldBtn.measuredHeight + buttonSpacing
        }

        // topPadding is added again as bottom space. For example, with a 60dp title and 48dp
        // buttons, the total is 112 + 60 + 32 + 48 + 64 + 64 + 48 = 428dp, plus paddingBottom.
        contentHeight += paddingBottom + topPadding
        setMeasuredDimension(w, contentHeight)
        measuring = false
    }

    // Layout requests raised by children while measuring are ignored
    override fun requestLayout() {
        // Returning early means no extra layout pass is scheduled for changes made while children
        // are being measured.
        if (measuring) {
            return
        }
        super.requestLayout()
    }

    /**
     * Reports the icon as a drawable owned by this view, in addition to any the superclass
     * accepts.
     */
    override fun verifyDrawable(dr: Drawable) = dr == iconDrawable || super.verifyDrawable(dr)

    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}
