/*
 * Builds a two-segment currency toggle, with the two radio buttons placed side by side in one row.
 * Both buttons are styled in the same way, each with its own left or right selector background.
 * onMeasure gives each button half the inner width and its fixed height. onLayout then places the
 * buttons from those measured sizes, so it relies on measure having run first.
 */
package classifieds.yalla.features.filter.widgets

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import analytics.events.ColorIds
import analytics.events.Ids
import app.resources2.DrawableIds
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getColorStateListCompat
import classifieds.yalla.shared.setBackgroundRes

class FilterCurrencyParamView(context: Context) : RadioGroup(context) {

    val leftRadioButton: RadioButton
    val rightRadioButton: RadioButton

    init {
        orientation = HORIZONTAL

        // Fixed button height in pixels, stored in each button's layout params and read back by
        // onMeasure.
        val height = context.dpToPx(34f)

        leftRadioButton = RadioButton(context).apply {
            id = Ids.left_radio_button
            gravity = Gravity.CENTER
            setTextColor(getColorStateListCompat(context, ColorIds.filter_first_rb_selector))
            textSize = 17f
            typeface = getUbuntuMediumTypeface(context)
            // An empty ShapeDrawable hides the default radio circle, so the background selector
            // alone shows the checked state.
            buttonDrawable = ShapeDrawable()
            setBackgroundRes(DrawableIds.filter_first_rb_selector_left)
            addView(this, RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        }

        rightRadioButton = RadioButton(context).apply {
            id = Ids.right_radio_button
            gravity = Gravity.CENTER
            setTextColor(getColorStateListCompat(context, ColorIds.filter_first_rb_selector))
            textSize = 17f
            typeface = getUbuntuMediumTypeface(context)
            buttonDrawable = ShapeDrawable()
            setBackgroundRes(DrawableIds.filter_first_rb_selector_right)
            addView(this, RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        }
    }

    /**
     * Reports no overlapping content, so the view can skip an offscreen buffer when drawn with
     * partial alpha.
     */
    override fun hasOverlappingRendering(): Boolean = false

    /**
     * Ignores the given bounds and places both buttons from the top-left padding corner using only
     * their measured sizes.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val startLeft = paddingLeft
        val startTop = paddingTop
        leftRadioButton.layout(
            startLeft,
            startTop,
            startLeft + leftRadioButton.measuredWidth,
            startTop + leftRadioButton.measuredHeight
        )

        // The right button starts where the left one ends: with 10px left padding and a 140px left
        // button, it starts at x = 150.
        val startRight = startLeft + leftRadioButton.measuredWidth
        rightRadioButton.layout(
            startRight,
            startTop,
            startRight + rightRadioButton.measuredWidth,
            startTop + rightRadioButton.measuredHeight
        )
    }

    /**
     * Always reports the spec's full width, whatever its mode; for example, 300px with 10px
     * padding on each side gives 140px per button, and an odd leftover pixel is dropped.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = paddingTop + paddingBottom
        // Each button takes half of the width left after horizontal padding
        val finalWidth = (width - (paddingLeft + paddingRight)) / 2

        var widthSpec = MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY)
        var heightSpec =
            MeasureSpec.makeMeasureSpec(leftRadioButton.layoutParams.height, MeasureSpec.EXACTLY)
        leftRadioButton.measure(widthSpec, heightSpec)

        // Only the left button's height is added, since both buttons share the same fixed height,
        // which sets the row height.
        height += leftRadioButton.measuredHeight
        widthSpec = MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY)
        heightSpec =
            MeasureSpec.makeMeasureSpec(rightRadioButton.layoutParams.height, MeasureSpec.EXACTLY)
        rightRadioButton.measure(widthSpec, heightSpec)

        setMeasuredDimension(width, height)
    }
}
