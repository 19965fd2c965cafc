/*
 * A text button for the toolbar. It draws a single-line, ellipsized title whose colour follows the
 * enabled state. The view is as tall as its parent and as wide as the title plus horizontal
 * padding. onMeasure caps the title width at both maxWidth and the space offered, and onLayout
 * centres the title and hangs the badge from its top-right corner. drawableStateChanged passes the
 * view state on, so a disabled button shows the disabled colour. The foreground is the theme's
 * bounded selectable background, fitted inside the padding.
 */
package classifieds.yalla.shared.widgets.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.toDensityPixelsFloat
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import app.resources2.ColorIds
import com.lalafo.R.attr as AppAttrs

open class ToolbarTextButton(context: Context) : ToolbarBadgeButton(context) {
    /**
     * Reads the getter below during construction. That getter uses only context, so it works
     * before the other fields are set.
     */
    private val textColors: ColorStateList = textColorStateList
    private val titleCell: TextLayoutDrawable
    private var maxWidth: Int

    override val foregroundDrawableCompat: Drawable
        get() = loadThemeDrawable(context, AppAttrs.selectableItemBackground)

    init {
        titleCell = TextLayoutDrawable(this)
        titleCell.setTypeface(context.getUbuntuMediumTypeface())
        titleCell.setTextSize(toDensityPixelsFloat(context, 17f).toInt())
        titleCell.setSingleLine(true)
        titleCell.setEllipsize(TextUtils.TruncateAt.END)
        titleCell.setTextColorStateList(textColors)
        // Default cap of 100dp; passing -1 to setMaxWidth removes the cap.
        maxWidth = 100.dpToPxInt()
    }

    private val textColorStateList: ColorStateList
        get() {
            // The disabled state is listed first because the first matching state wins. A disabled
            // view gets blue_grey and an enabled one gets accent.
            val states = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_enabled))
            val colors = intArrayOf(resolveColor(context, ColorIds.blue_grey), resolveColor(context, ColorIds.accent))
            return ColorStateList(states, colors)
        }

    fun setTitle(titleResId: Int) {
        titleCell.setTextResource(titleResId)
    }

    fun setMaxWidth(maxWidth: Int) {
        // Returns early when the value is unchanged, avoiding a needless layout pass.
        if (this.maxWidth == maxWidth) {
            return
        }
        this.maxWidth = maxWidth
        requestLayout()
        invalidate()
    }

    fun setTitle(title: String) {
        titleCell.setText(title)
    }

    override fun setButtonColor(colorStateList: ColorStateList) {
        // Replaces the title's colours, but textColors keeps the original list, and
        // drawableStateChanged still checks that list.
        titleCell.setTextColorStateList(colorStateList)
    }

    override fun setButtonColor(color: Int) {
        titleCell.setTextColor(color)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val drawableState = drawableState
        if (textColors.isStateful) {
            titleCell.setDrawableState(drawableState)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        titleCell.onDraw(canvas)
        drawBadge(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val textTop = (bottom - top - titleCell.height) / 2
        val textLeft = (right - left - titleCell.width) / 2
        titleCell.onLayout(changed, textLeft, textTop, textLeft + titleCell.width, textTop + titleCell.height)
        // Hangs the badge from the title's top-right corner.
        layoutBadge(textTop, textLeft + titleCell.width)
    }


    /**
     * Height fills the parent; width follows the measured title.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val h = View.MeasureSpec.getSize(heightMeasureSpec)
        val w = View.MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight

        // An offered width of 0 falls back to maxWidth; otherwise the title gets the smaller of
        // maxWidth and the offered width. Example: offered 1080 with no padding and maxWidth 300
        // gives 300. With maxWidth -1 and 0 offered, the title gets 0.
        val maxTextWidth =
                if (w != 0)
                    if (maxWidth != -1) Math.min(maxWidth, w) else w
                else
                    if (maxWidth != -1) maxWidth else w

        titleCell.measureContent(maxTextWidth, h)

        // The width shrinks to the measured title, so Toolbar's right-to-left placement uses the
        // real text width.
        setMeasuredDimension(titleCell.width + paddingLeft + paddingRight, h)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only half of each horizontal padding is inset, so the touch background reaches halfway
        // into the side padding. Vertical padding is inset fully.
        getForegroundDrawable().setBounds(paddingLeft / 2, paddingTop, w - paddingRight / 2, h - paddingBottom)
    }

    companion object {
        const val maxLines = 8
    }
}
