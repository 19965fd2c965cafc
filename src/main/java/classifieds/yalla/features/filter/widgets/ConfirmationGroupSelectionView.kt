/*
 * Lays out three radio buttons side by side as one segmented control, with the middle button
 * optional. Each button is created, styled and added as a child while its property is initialised,
 * so the children are in left, middle, right order. onMeasure splits the inner width evenly
 * between the visible buttons and gives them all the tallest button's height. onLayout then places
 * them left to right with a small overlap, skipping the middle button when it is not VISIBLE.
 */
package classifieds.yalla.features.filter.widgets

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getColorStateListCompat
import classifieds.yalla.shared.getUbuntuMediumTypeface as mediumTypeface
import classifieds.yalla.shared.setBackgroundRes
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.id as IdRes

class ConfirmationGroupSelectionView(context: Context) : RadioGroup(context) {
    val leftRadioButton = RadioButton(context).apply {
        // RadioGroup tracks the checked button by view id, so each button needs its own id.
        id = IdRes.left_radio_button
        gravity = Gravity.CENTER
        setTextColor(getColorStateListCompat(context, ColorRes.filter_first_rb_selector))
        textSize = 16f
        typeface = mediumTypeface(context)
        // Replaces the default radio circle with a bare ShapeDrawable.
        buttonDrawable = ShapeDrawable()
        setBackgroundRes(this, DrawableRes.filter_first_rb_selector_left)
        minHeight = dpToPx(context, 34f)
        // Inside apply, this is the button, and addView resolves to the enclosing RadioGroup, so
        // the button becomes a child here.
        addView(this, RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
    val middleRadioButton = RadioButton(context).apply {
        id = IdRes.middle_radio_button
        gravity = Gravity.CENTER
        setTextColor(getColorStateListCompat(context, ColorRes.filter_first_rb_selector))
        textSize = 16f
        typeface = mediumTypeface(context)
        buttonDrawable = ShapeDrawable()
        setBackgroundRes(this, DrawableRes.filter_first_rb_selector_center)
        minHeight = dpToPx(context, 34f)
        addView(this, RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
    val rightRadioButton = RadioButton(context).apply {
        id = IdRes.right_radio_button
        gravity = Gravity.CENTER
        setTextColor(getColorStateListCompat(context, ColorRes.filter_first_rb_selector))
        textSize = 16f
        typeface = mediumTypeface(context)
        buttonDrawable = ShapeDrawable()
        setBackgroundRes(this, DrawableRes.filter_first_rb_selector_right)
        minHeight = dpToPx(context, 34f)
        addView(this, RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    init {
        orientation = HORIZONTAL
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // neighbouring buttons overlap by one dp so their borders merge
        val overlap = dp(1)
        val (childLeft, childTop) = paddingLeft + overlap to paddingTop
        leftRadioButton.layout(childLeft, childTop, childLeft + leftRadioButton.measuredWidth, childTop + leftRadioButton.measuredHeight)
        // Each following button starts one overlap before the right edge of the previous one. For
        // example, with a 2 px overlap and 100 px buttons, left spans 2..102, middle 100..200 and
        // right 198..298.
        val (childLeft2, childTop2) = childLeft + (leftRadioButton.measuredWidth - overlap) to childTop
        // When the middle button is not VISIBLE it is not laid out, and the right button goes
        // directly after the left one.
        if (middleRadioButton.visibility == View.VISIBLE) {
            middleRadioButton.layout(childLeft2, childTop2, childLeft2 + middleRadioButton.measuredWidth, childTop2 + middleRadioButton.measuredHeight)
            val (childLeft3, childTop3) = childLeft2 + (middleRadioButton.measuredWidth - overlap) to childTop2
            rightRadioButton.layout(childLeft3, childTop3, childLeft3 + rightRadioButton.measuredWidth, childTop3 + rightRadioButton.measuredHeight)
        } else rightRadioButton.layout(childLeft2, childTop2, childLeft2 + rightRadioButton.measuredWidth, childTop2 + rightRadioButton.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val availableHeight = paddingTop + paddingBottom
        // Splits the width among three buttons when the middle one is VISIBLE, otherwise among
        // two.
        val denominator = if (middleRadioButton.visibility == View.VISIBLE) 3 else 2
        val width = (parentWidth - (paddingLeft + paddingRight)) / denominator
        // finalWidth is passed as width already used, so a MATCH_PARENT button is measured at the
        // inner width minus finalWidth. For example, with a 300 px inner width, three buttons give
        // width 100 and finalWidth 200, leaving 100 px each. Two buttons give 150 and 150, leaving
        // 150 px each.
        val finalWidth = if (middleRadioButton.visibility == View.VISIBLE) width * 2 else width
        measureChildWithMargins(leftRadioButton, widthMeasureSpec, finalWidth, heightMeasureSpec, 0)
        // The middle button is measured even when it is not VISIBLE, and its height still counts
        // toward maxHeight.
        measureChildWithMargins(middleRadioButton, widthMeasureSpec, finalWidth, heightMeasureSpec, 0)
        measureChildWithMargins(rightRadioButton, widthMeasureSpec, finalWidth, heightMeasureSpec, 0)
        val maxHeight = Math.max(Math.max(leftRadioButton.measuredHeight, middleRadioButton.measuredHeight), rightRadioButton.measuredHeight)
        val finalHeight = availableHeight + maxHeight
        // Any button shorter than the tallest one is measured again at exactly width by maxHeight,
        // so all segments share one height.
        if (maxHeight > leftRadioButton.measuredHeight) leftRadioButton.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        )
        if (maxHeight > middleRadioButton.measuredHeight) middleRadioButton.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        )
        if (maxHeight > rightRadioButton.measuredHeight) rightRadioButton.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        )
        setMeasuredDimension(parentWidth, finalHeight)
    }

    override fun hasOverlappingRendering(): Boolean = false
}
