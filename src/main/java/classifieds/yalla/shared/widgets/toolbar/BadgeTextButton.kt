/*
 * Draws an optional icon, then a single-line ellipsized text, then a badge, all painted by hand on
 * this view's canvas. onMeasure fits the text within the width cap and sums icon width, icon
 * padding, text width and horizontal padding. onLayout centres the icon vertically at the left
 * padding, hands its top and right edge to layoutBadge, and centres the text after the icon plus
 * padding. onDraw paints text, then icon, then badge. Text colour follows the selected state
 * through a ColorStateList, while setButtonColor recolours text and icon together.
 */
package classifieds.yalla.shared.widgets.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.appcompat.R as AppCompatR
import androidx.core.graphics.drawable.DrawableCompat
import com.lalafo.R
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.applyTint
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.spToPxFloat
import classifieds.yalla.shared.widgets.TextBlock

class BadgeTextButton(context: Context) : ToolbarBadgeButton(context) {

    companion object {
        const val DEFAULT_PADDING = 8
    }

    /**
     * Pixel cap on the text width; -1 means the text is limited only by the container width (see
     * onMeasure).
     */
    private var maxWidth: Int
    private val text: TextBlock
    private var icon: Drawable? = null
    /**
     * When non-null it replaces both intrinsic width and height, so a custom-sized icon is always
     * square.
     */
    private var iconSize: Int? = null
    /**
     * Gap between icon and text; layout and measure add it even when there is no icon, so the text
     * starts at paddingLeft + 8dp.
     */
    private val iconPadding = dpToPx(DEFAULT_PADDING)
    /**
     * Remembered so a later setIcon with changeColor uses the last colour given to setButtonColor.
     */
    private var iconTint = context.resolveColor(R.color.themed_icon_tint)

    private val textColors = getTextColorStateList()

    init {
        text = TextBlock(this).apply {
            typeface = context.getUbuntuRegularTypeface()
            textSize = spToPxFloat(14)
            lineHeight = dpToPxFloat(21f)
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(textColors)
        }
        maxWidth = dpToPx(120)
    }

    /**
     * The two states are complementary, so every drawable state matches one entry: selected gets
     * the submit-button text colour, anything else gets secondary text.
     */
    private fun getTextColorStateList(): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_selected)
        )
        val colors = intArrayOf(
            context.resolveColor(R.color.themed_submit_button_text_color),
            context.resolveColor(R.color.secondary_text)
        )
        return ColorStateList(states, colors)
    }

    /**
     * Passes the current drawable state to the text block so its colour list can switch between
     * the selected and unselected colours.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val state = drawableState
        if (textColors.isStateful) {
            text.updateDrawableState(state)
        }
    }

    /**
     * Resolved from the theme's selectableItemBackground each time this getter runs.
     */
    override val foregroundDrawableCompat: Drawable
        get() = context.loadThemeDrawable(AppCompatR.attr.selectableItemBackground)

    fun setMaxWidth(maxWidth: Int) {
        // Skips relayout and redraw when the cap is unchanged.
        if (this.maxWidth == maxWidth) return
        this.maxWidth = maxWidth
        requestLayout()
        invalidate()
    }

    /**
     * @param changeColor to change color of icon on setIcon
     * @param iconSize set custom icon size, in pixels, otherwise drawable's intrinsic size will be used
     */
    fun setIcon(icon: Int, changeColor: Boolean = true, iconSize: Int? = null) {
        setIcon(context.loadDrawable(icon), changeColor, iconSize)
    }

    /**
     * @param changeColor to change color of icon on setIcon
     * @param iconSize set custom icon size, in pixels, otherwise drawable's intrinsic size will be used
     */
    fun setIcon(icon: Drawable?, changeColor: Boolean = true, iconSize: Int? = null) {
        this.iconSize = iconSize
        this.icon = icon
        if (icon != null) {
            // Wrapping and mutating gives this button its own drawable state, so tinting does not
            // change other users of the same resource.
            this.icon = DrawableCompat.wrap(icon).mutate()
        }
        if (changeColor) {
            this.icon?.applyTint(iconTint)
        }
        // Lets the drawable invalidate this view when it changes itself.
        this.icon?.callback = this
        requestLayout()
        invalidate()
    }

    fun setTitle(titleResId: Int) {
        text.setText(titleResId)
    }

    fun setTitle(title: String) {
        text.text = title
    }

    override fun setButtonColor(colorStateList: ColorStateList) {
        text.setTextColor(colorStateList)
    }

    /**
     * Replaces any state list on the text with one fixed colour, so the selected-state colour no
     * longer applies afterwards.
     */
    override fun setButtonColor(color: Int) {
        text.setTextColor(color)
        iconTint = color
        icon?.applyTint(color)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The foreground is inset by half the horizontal padding and the full vertical padding;
        // e.g. w=100 with 16px side padding gives left 8 and right 92.
        getForegroundDrawable().setBounds(paddingLeft / 2, paddingTop, w - paddingRight / 2, h - paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        text.draw(canvas)
        icon?.draw(canvas)
        drawBadge(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val h = bottom - top
        val paddingLeft = paddingLeft
        val icon = this.icon
        var left2 = paddingLeft
        if (icon != null) {
            val intrinsicWidth = iconSize ?: icon.intrinsicWidth
            val intrinsicHeight = iconSize ?: icon.intrinsicHeight
            // Vertical centring: h=56 and a 24px icon give top 16.
            val paddingTop = (h - intrinsicHeight) / 2
            left2 += intrinsicWidth
            icon.setBounds(paddingLeft, paddingTop, left2, paddingTop + intrinsicHeight)
            layoutBadge(paddingTop, icon.bounds.right)
        }
        // Text is centred the same way, independent of the icon's height.
        val t = (h - text.textHeight()) / 2
        val l = left2 + iconPadding
        text.layout(changed, l, t, l + text.textWidth(), t + text.textHeight())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val containerWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // maxWidth -1 uses the container width; a container width of 0 falls back to maxWidth;
        // otherwise the smaller wins, e.g. cap 360 and container 352 give 352.
        val textMaxWidth =
            if (maxWidth != -1) if (containerWidth != 0) minOf(maxWidth, containerWidth) else maxWidth else containerWidth
        text.measure(textMaxWidth, height)
        val width = icon?.let { iconSize ?: it.intrinsicWidth } ?: 0
        // The width mode in the spec is ignored, and the height is taken straight from the spec
        // size.
        setMeasuredDimension(width + iconPadding + text.textWidth() + paddingLeft + paddingRight, height)
    }
}
