/*
 * Lays out two ProgressButtons side by side in a padded panel, below the shadow strip inherited
 * from ButtonPanelView. The secondary button sits at the left and the primary to its right.
 * onMeasure gives each visible button the full content width, or half of it minus the gap when
 * both are shown. It takes the panel height from the 48dp height the buttons share, and onLayout
 * then places them in that order. The panel collapses to zero height when both buttons are GONE.
 */
package classifieds.yalla.features.cv.selection.widget

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.widgets.ButtonPanelView
import classifieds.yalla.shared.widgets.ProgressButton
import com.lalafo.R

class DoubleButtonPanelView(context: Context) : ButtonPanelView(context) {
    val primaryButton = ProgressButton(context, null, R.attr.submitButtonStyle)
    val secondaryButton = ProgressButton(context, null, R.attr.lalafoRoundGreenCornerButtonStyle)

    // Used both as the panel padding and as the gap between the two buttons
    private val padding = dp(16)

    init {
        // ViewGroups skip onDraw by default; this turns drawing back on for this panel.
        setWillNotDraw(false)
        setPadding(padding, padding, padding, padding)

        // Both buttons receive this same LayoutParams instance, so changing its height affects
        // both; onMeasure reads the panel height from it.
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48))
        primaryButton.layoutParams = params
        secondaryButton.layoutParams = params

        // Enabled and disabled states map to the same accent color, so the secondary button's text
        // keeps that color when disabled.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        val c = context.getColorCompat(R.color.accent)
        val colors = intArrayOf(c, c)
        secondaryButton.setTextColor(ColorStateList(states, colors))

        addView(primaryButton)
        addView(secondaryButton)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val contentTop = paddingTop + shadowHeight
        var contentLeft = paddingLeft
        if (secondaryButton.visibility != View.GONE) {
            secondaryButton.layout(contentLeft, contentTop, contentLeft + secondaryButton.measuredWidth, contentTop + secondaryButton.measuredHeight)
            // Advance past the secondary button and the gap so the primary starts after it; if the
            // secondary is GONE the primary starts at the left padding.
            contentLeft += secondaryButton.measuredWidth + padding
        }
        if (primaryButton.visibility != View.GONE) {
            primaryButton.layout(contentLeft, contentTop, contentLeft + primaryButton.measuredWidth, contentTop + primaryButton.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (primaryButton.visibility == View.GONE && secondaryButton.visibility == View.GONE) {
            setMeasuredDimension(width, 0)
            return
        }
        setMeasuredDimension(width, paddingTop + paddingBottom + shadowHeight + primaryButton.layoutParams.height)
        var contentWidth = width - paddingLeft - paddingRight
        // With a 360px spec and 16px padding the content width is 328; with both buttons shown
        // each gets (328 - 16) / 2 = 156, so the secondary spans 16..172 and the primary 188..344.
        if (primaryButton.visibility != View.GONE && secondaryButton.visibility != View.GONE) {
            contentWidth = (contentWidth - padding) / 2
        }
        primaryButton.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(primaryButton.layoutParams.height, MeasureSpec.EXACTLY))
        secondaryButton.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(secondaryButton.layoutParams.height, MeasureSpec.EXACTLY))
    }

    override fun hasOverlappingRendering() = false
}
