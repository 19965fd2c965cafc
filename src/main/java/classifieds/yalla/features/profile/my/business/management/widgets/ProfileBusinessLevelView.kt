/*
 * Draws a rounded pink badge filling the padded area, with a bold name line and a smaller end-date
 * line stacked on its left and an upgrade button drawable centered vertically on the right. None
 * of these are child views: the two text blocks and both drawables get their bounds in onLayout
 * and are painted in onDraw. onMeasure reserves horizontal room for the button and edge insets
 * before measuring the texts, and onLayout uses those measured heights to center the text stack. A
 * line with no text is neither measured nor laid out.
 */
package classifieds.yalla.features.profile.my.business.management.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import classifieds.yalla.features.profile.my.business.drawable.TextButtonDrawable
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.dpFloat
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.spPrecise
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.widgets.TextBlock
import com.lalafo.R

class ProfileBusinessLevelView(context: Context) : View(context) {

    private val nameView = TextBlock(this)
            .setTypeface(context.getUbuntuBoldFont())
            .setTextSize(sp(17))
            .setLineHeight(spPrecise(25F))
            .setTextColorRes(R.color.purple)
            .setEllipsize(TextUtils.TruncateAt.END)
    private val endDateView = TextBlock(this)
            .setTypeface(context.getUbuntuRegularFont())
            .setTextSize(sp(14))
            .setLineHeight(spPrecise(21F))
            .setTextColorRes(R.color.purple)
            .setEllipsize(TextUtils.TruncateAt.END)
    /**
     * Horizontal inset of the text from the badge's left edge; onMeasure also counts it twice into
     * the minimum height.
     */
    private val edgePadding = dp(16)
    private val upgradeButton = TextButtonDrawable(context).apply {
        setText(context.getString(R.string.ppv__upgrade))
    }
    private val badgeBackground = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = dpFloat(8F)
        setColor(context.getColorCompat( R.color.pink_light_2))
    }

    override fun hasOverlappingRendering(): Boolean = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The badge is painted first so the text and button sit on top of it.
        badgeBackground.draw(canvas)
        nameView.draw(canvas)
        endDateView.draw(canvas)
        upgradeButton.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val right = right - left - paddingRight
        val bottom = bottom - top - paddingBottom
        val left = paddingLeft
        val top = paddingTop
        badgeBackground.setBounds(left, top, right, bottom)
        val buttonRight = right - left - upgradeButton.intrinsicWidth
        // Centers the button vertically: in a padded area from 0 to 64 with a 40 high button,
        // buttonTop is 12.
        val buttonTop = top + (bottom - top - upgradeButton.intrinsicHeight) / 2
        upgradeButton.setBounds(buttonRight, buttonTop, buttonRight + upgradeButton.intrinsicWidth, buttonTop + upgradeButton.intrinsicHeight)
        var startY = (top + bottom - nameView.measuredHeight - endDateView.measuredHeight) / 2
        val startX = left + edgePadding
        if (nameView.hasText()) {
            nameView.layout(changed, startX, startY, startX + nameView.measuredWidth, startY + nameView.measuredHeight)
            startY += nameView.measuredHeight + dp(2)
        }
        if (endDateView.hasText()) {
            endDateView.layout(changed, startX, startY, startX + endDateView.measuredWidth, startY + endDateView.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec) + paddingBottom + paddingTop

        var measureHeight = paddingBottom + paddingTop + edgePadding * 2
        // Text width leaves out both edge insets, the padding and the button: at density 1 with no
        // padding, a 360 wide spec and a 100 wide button give 360 - 32 - 100 = 228.
        val measureWidth = width - edgePadding * 2 - (paddingLeft + paddingRight) - upgradeButton.intrinsicWidth
        if (nameView.hasText()) {
            nameView.measure(measureWidth, 0)
            measureHeight += nameView.measuredHeight
        }
        if (endDateView.hasText()) {
            endDateView.measure(measureWidth, 0)
            measureHeight += endDateView.measuredHeight
        }
        // The spec size plus padding is used unless the texts need more; coerceAtLeast picks the
        // larger of the two.
        setMeasuredDimension(width, height.coerceAtLeast(measureHeight))
    }

    fun setEndDate(date: String?) {
        endDateView.text = date
    }

    fun setName(name: CharSequence?) {
        nameView.text = name
    }

}
