/*
 * Custom-drawn chip showing one line of text with an optional down arrow to its right. onMeasure
 * sizes the TextBlock and adds padding plus the arrow width and spacing, onLayout centres text and
 * arrow vertically inside the padding, and onDraw paints the background through super, then the
 * text, then the arrow. The selected state drives the text colour (primary when selected,
 * secondary otherwise) and the arrow state through drawableStateChanged. Toggling showArrowDown
 * re-measures and redraws, since it changes the width.
 */
package classifieds.yalla.features.search.params.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getRegularTypeface
import classifieds.yalla.shared.spToPx
import classifieds.yalla.shared.updateBackground
import classifieds.yalla.shared.updateForeground
import classifieds.yalla.shared.widgets.DrawableBuilder
import classifieds.yalla.shared.widgets.TextBlock
import com.lalafo.R

class FeedParamView(context: Context) : View(context) {

    /**
     * Gap between the text and the arrow; onMeasure and onLayout both use it, so they must change
     * together.
     */
    private val arrowSpacing = dpToPx(8)

    /**
     * Kept beside textCell so drawableStateChanged can check whether the current colours depend on
     * state.
     */
    private var textColor: ColorStateList = textColorStateList

    var showArrowDown = true
        set(value) {
            // Only a real change triggers work; the layout pass is needed because the arrow adds
            // its width plus arrowSpacing to the measured width.
            if (field != value) {
                field = value
                requestLayout()
                invalidate()
            }
        }

    private val arrowDrawable = DrawableBuilder().apply {
        setOneStateDrawable(context.getDrawableCompat(R.drawable.ic_arrow_down2))
        setSelectedDrawable(context.getDrawableCompat(R.drawable.ic_arrow_down2))
    }.build()

    /**
     * Text is capped at 146dp wide and cut to a single line with a trailing ellipsis, which bounds
     * the chip width.
     */
    val textCell: TextBlock = TextBlock(this)
        .setTypeface(context.getRegularTypeface())
        .setTextSize(spToPx(14))
        .setLineHeight(dpToPxFloat(21.0f))
        .setTextColor(textColor)
        .setSingleLine(true)
        .setEllipsize(TextUtils.TruncateAt.END)
        .setMaxWidth(dpToPx(146))

    init {
        updateForeground(null)
        updateBackground(context.getDrawableCompat(R.drawable.feed_param_selector))
        // This padding feeds both measurement and the centring in onLayout.
        setPadding(dpToPx(12), dpToPx(8), dpToPx(12), dpToPx(8))
    }

    /**
     * Builds a new list on each read: the selected state maps to primary_text and any other state
     * to secondary_text.
     */
    private val textColorStateList: ColorStateList
        get() {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(-android.R.attr.state_selected),
            )
            val colors = intArrayOf(
                context.getColorCompat(R.color.primary_text),
                context.getColorCompat(R.color.secondary_text),
            )
            return ColorStateList(states, colors)
        }

    /**
     * Replaces both the stored list and the text colour, so later state changes use the new
     * colours.
     */
    fun setTextColorStateList(colorStateList: ColorStateList) {
        textColor = colorStateList
        textCell.setTextColor(colorStateList)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val state = drawableState
        var invalidate = false
        // The arrow's state is updated only while it is shown.
        if (arrowDrawable.isStateful && showArrowDown) {
            arrowDrawable.state = state
            invalidate = true
        }
        if (textColor.isStateful) {
            textCell.setState(state)
            invalidate = true
        }
        // A single invalidate covers both the arrow and the text updates.
        if (invalidate) {
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        textCell.draw(canvas)
        if (showArrowDown) {
            arrowDrawable.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val startPadding = paddingLeft
        // Centres the text inside the padded area. Example: height 40, padding 8 top and bottom,
        // text 21 gives (40 - 16 - 21) / 2 + 8 = 9.
        var y = (bottom - top - paddingBottom - paddingTop - textCell.height) / 2 + paddingTop
        textCell.setBounds(changed, startPadding, y, startPadding + textCell.width, y + textCell.height)
        if (showArrowDown) {
            // The arrow sits right after the text plus arrowSpacing and is centred on its own
            // intrinsic height.
            val x = startPadding + textCell.width + arrowSpacing
            y = (bottom - top - paddingBottom - paddingTop - arrowDrawable.intrinsicHeight) / 2 + paddingTop
            arrowDrawable.setBounds(x, y, x + arrowDrawable.intrinsicWidth, y + arrowDrawable.intrinsicHeight)
        }
    }

    /**
     * The incoming specs are ignored, so the view always wraps its content. Example: padding 12 +
     * 12, text 100, arrow 24, spacing 8 gives a width of 24 + 100 + 24 + 8 = 156. The height comes
     * from the text and padding only; the arrow height is not added.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val horizontalPadding = paddingLeft + paddingRight
        val verticalPadding = paddingTop + paddingBottom
        textCell.measure(MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(verticalPadding, MeasureSpec.EXACTLY))
        val desiredHeight = verticalPadding + textCell.height
        var desiredWidth = horizontalPadding + textCell.width
        if (showArrowDown) {
            desiredWidth += arrowDrawable.intrinsicWidth + arrowSpacing
        }
        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    /**
     * Recognises the arrow as one of this view's drawables, so requests from it are accepted.
     */
    override fun verifyDrawable(dr: Drawable): Boolean {
        return dr == arrowDrawable || super.verifyDrawable(dr)
    }

    /**
     * Tells the framework no offscreen layer is needed when alpha is applied.
     */
    override fun hasOverlappingRendering() = false
}
