/*
 * A panel holding one submit progress button, centred horizontally and placed 16dp below the
 * panel's shadow. Click listeners and the progress state are passed on to the button.
 */
package classifieds.yalla.shared.widgets

import analytics.events.AttrIds
import android.content.Context
import android.util.AttributeSet
import classifieds.yalla.shared.DimensionUtils

class SubmitButtonWithPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ButtonPanelView(context, attrs, defStyleAttr) {

    val button = ProgressButton(context, null, AttrIds.submitButtonStyle)

    private val topSpacing = DimensionUtils.dpToPxInt(16)
    private val horizontalPadding = DimensionUtils.dpToPxInt(32)

    private var inProgress = false

    init {
        // The button asks for 340dp by 48dp. Measurement may narrow the width but keeps the
        // height.
        addView(button, MarginLayoutParams(DimensionUtils.dpToPxInt(340), DimensionUtils.dpToPxInt(48)))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val shadowHeight = shadowHeight
        val buttonLeft = (right - left - button.measuredWidth) / 2
        val buttonTop = shadowHeight + topSpacing
        button.layout(buttonLeft, buttonTop, buttonLeft + button.measuredWidth, buttonTop + button.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Example: a 360dp wide panel leaves 328dp after the 32dp padding, which is less than
        // 340dp, so the button is 328dp wide.
        val width = MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding
        val buttonWidthSpec = MeasureSpec.makeMeasureSpec(if (width >= button.layoutParams.width) button.layoutParams.width else width, MeasureSpec.EXACTLY)
        val buttonHeightSpec = MeasureSpec.makeMeasureSpec(button.layoutParams.height, MeasureSpec.EXACTLY)
        button.measure(buttonWidthSpec, buttonHeightSpec)
    }

    /**
     * Listeners go to the button, so taps on the rest of the panel do not reach them.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        button.setOnClickListener(listener)
    }

    fun setProgress(value: Boolean) {
        // Repeated calls with the same value are not passed on to the button.
        if (inProgress == value) return

        inProgress = value

        button.setProgress(value)
    }
}
