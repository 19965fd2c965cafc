/*
 * A two-option switch made of two radio buttons styled as left and right segments. It keeps the
 * radio group's single-selection behaviour but measures and lays out the buttons itself. Each
 * button takes half of the inner width, and the two are placed side by side.
 */
package classifieds.yalla.features.filter.param.location.widget

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import classifieds.yalla.shared.getColorStateListCompat
import classifieds.yalla.shared.setBackgroundRes
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.typeface
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.id as IdRes

class FilterSwitchLocationView(context: Context) : RadioGroup(context) {
    val rightRadioButton: RadioButton
    val leftRadioButton: RadioButton

    init {
        leftRadioButton = RadioButton(context)
        leftRadioButton.run {
            // The group tracks the checked button by id, so each button has a distinct id.
            id = IdRes.left_radio_button
            gravity = Gravity.CENTER
            setTextColor(getColorStateListCompat(context, ColorRes.filter_first_rb_selector))
            textSize = 17f
            typeface = context.typeface()
            // Replaces the standard radio indicator with a ShapeDrawable. The coloured background
            // and text then show the state.
            buttonDrawable = ShapeDrawable()
            setBackgroundRes(DrawableRes.filter_first_rb_selector_left)
        }
        // Only the 34dp height is used. onMeasure overrides the width to half of the inner width.
        addView(leftRadioButton, LayoutParams(LayoutParams.MATCH_PARENT, context.dpToPx(34f)))
        rightRadioButton = RadioButton(context)
        rightRadioButton.run {
            id = IdRes.right_radio_button
            gravity = Gravity.CENTER
            setTextColor(getColorStateListCompat(context, ColorRes.filter_first_rb_selector))
            textSize = 17f
            typeface = context.typeface()
            buttonDrawable = ShapeDrawable()
            setBackgroundRes(DrawableRes.filter_first_rb_selector_right)
        }
        addView(rightRadioButton, LayoutParams(LayoutParams.MATCH_PARENT, context.dpToPx(34f)))
        // This has no effect on placement, because onLayout positions the buttons directly.
        orientation = LinearLayout.HORIZONTAL
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val x = paddingLeft
        val y = paddingTop
        // The right button starts exactly where the left one ends, so there is no gap between the
        // segments.
        leftRadioButton.layout(x, y, x + leftRadioButton.measuredWidth, y + leftRadioButton.measuredHeight)
        val x2 = x + leftRadioButton.measuredWidth
        rightRadioButton.layout(x2, y, x2 + rightRadioButton.measuredWidth, y + rightRadioButton.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Both buttons share the available width equally
        val cWidth = (width - (paddingLeft + paddingRight))/2
        leftRadioButton.measure(MeasureSpec.makeMeasureSpec(cWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(leftRadioButton.layoutParams.height, MeasureSpec.EXACTLY))
        rightRadioButton.measure(MeasureSpec.makeMeasureSpec(cWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(rightRadioButton.layoutParams.height, MeasureSpec.EXACTLY))
        // The spec sizes are reported as-is, whatever the buttons' 34dp height.
        setMeasuredDimension(width, height)
    }

}
