/*
 * Hosts a single button that subclasses assign, placed at the top padding and centred horizontally
 * within the padding. The button's height comes from its layout params, and so does its width
 * unless the content width is smaller.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.DimensionUtils

abstract class RecyclerButtonContainerView<T: View>(context: Context): ViewGroup(context) {

    /**
     * Must be assigned, with layout params, before the first measure or layout, because both read
     * it.
     */
    lateinit var button: T

    protected val maxButtonWidth = DimensionUtils.dpToPxInt(340)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val contentWidth = right - left - paddingRight - paddingLeft
        // Example: a 400 px width with 16 px of padding on each side leaves 368 px, so a 340 px
        // button starts at 16 + 14 = 30.
        val buttonLeft = paddingLeft + (contentWidth - button.measuredWidth) / 2

        if (button.visibility != View.GONE) {
            button.layout(buttonLeft,
                paddingTop,
                buttonLeft + button.measuredWidth,
                paddingTop + button.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = paddingTop + paddingBottom
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val contentWidth = width - (paddingLeft + paddingRight)

        if (button.visibility != View.GONE) {
            val buttonWidthSpec = MeasureSpec.makeMeasureSpec(if (contentWidth >= button.layoutParams.width) button.layoutParams.width else contentWidth, MeasureSpec.EXACTLY)
            val buttonHeightSpec = MeasureSpec.makeMeasureSpec(button.layoutParams.height, MeasureSpec.EXACTLY)
            button.measure(buttonWidthSpec, buttonHeightSpec)

            height += button.measuredHeight
        }

        // When the button is GONE, the height is only the vertical padding.
        setMeasuredDimension(width, height)
    }
}
