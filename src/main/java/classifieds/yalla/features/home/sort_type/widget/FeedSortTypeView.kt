/*
 * Shows two text-only radio buttons side by side with a fixed gap between them. The constructor
 * builds both buttons. onMeasure sizes the first button and gives the second only the width left
 * over. onLayout then places both from the left padding, using their measured sizes and the same
 * gap.
 */
package classifieds.yalla.features.home.sort_type.widget

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorStateListCompat
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.setDefaultBackground
import com.lalafo.R

class FeedSortTypeView(context: Context) : RadioGroup(context) {

    /**
     * Gap in pixels between the buttons. onMeasure reserves it and onLayout inserts it, so both
     * rely on this one value.
     */
    private val spacing = dp(16)
    val recommendedButton: RadioButton
    val newestButton: RadioButton

    init {
        // Both buttons share identical styling and differ only in id, so a style change must be
        // made to both.
        recommendedButton = RadioButton(context).apply {
            id = R.id.left_radio_button
            // The color comes from a state list, so the text color follows the button's state
            // instead of being fixed.
            setTextColor(getColorStateListCompat(context, R.color.feed_sort_type_selector))
            textSize = 20f
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            typeface = getUbuntuMediumFont(context)
            // An empty ShapeDrawable takes the place of the radio circle, so only the text is
            // drawn.
            buttonDrawable = ShapeDrawable()
            setDefaultBackground(null)
        }
        addView(recommendedButton, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(34)))
        newestButton = RadioButton(context).apply {
            id = R.id.right_radio_button
            setTextColor(getColorStateListCompat(context, R.color.feed_sort_type_selector))
            textSize = 20f
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            typeface = getUbuntuMediumFont(context)
            buttonDrawable = ShapeDrawable()
            setDefaultBackground(null)
        }
        addView(newestButton, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(34)))
        orientation = HORIZONTAL
    }

    /**
     * The passed bounds are ignored. Positions are taken from the padding and the children's
     * measured sizes.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        val top = paddingTop
        recommendedButton.layout(left, top, left + recommendedButton.measuredWidth, top + recommendedButton.measuredHeight)
        // For example, with left padding 0, a 150px first button and a 32px gap, the second button
        // starts at 182.
        left += (recommendedButton.measuredWidth + spacing)
        newestButton.layout(left, top, left + newestButton.measuredWidth, top + newestButton.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Padding and the gap are counted as used width before either child is measured.
        var usedWidth = paddingLeft + paddingRight + spacing
        measureChildWithMargins(recommendedButton, widthMeasureSpec, usedWidth, heightMeasureSpec, 0)
        // Height comes from the first button only. Both buttons are added with the same 34dp
        // height.
        val maxHeight = recommendedButton.measuredHeight + paddingTop + paddingBottom
        usedWidth += recommendedButton.measuredWidth
        // The second button is measured after the first, so its available width also excludes the
        // first's width. At 360px wide, with no padding, a 32px gap and a 150px first button,
        // 178px remain, and longer text is ellipsized.
        measureChildWithMargins(newestButton, widthMeasureSpec, usedWidth, heightMeasureSpec, 0)
        setMeasuredDimension(width, maxHeight)
    }
}
