/*
 * Builds a description editor: a tip view, hidden at first, stacked above a counted multi-line
 * text field, with both inset by one padding from the left and top. Measuring and layout walk the
 * children in the same order: the tip first, only when its visibility is not GONE, then the input
 * layout. The two passes must stay in step. Callers reach the text through etDescription and show
 * the tip through descriptionTip.
 */
package classifieds.yalla.features.ad.page.my.edit.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import classifieds.yalla.features.ad.page.my.widget.AdPostingTipView
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuRegularFont
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lalafo.R

class DescriptionView(context: Context) : ViewGroup(context) {
    private val padding = dp(16)

    val descriptionTip = AdPostingTipView(context)
    val etDescription: TextInputEditText
    private val inputLayout: TextInputLayout

    init {
        ViewUtils.setVisible(descriptionTip, false)

        inputLayout = object : TextInputLayout(context) {
            // Returning false lets the framework skip an offscreen buffer when alpha is applied.
            override fun hasOverlappingRendering() = false
        }
        inputLayout.isCounterEnabled = true
        // Must match the LengthFilter limit below: the counter shows the count against 6000 while
        // the filter stops input past it.
        inputLayout.counterMaxLength = 6000
        inputLayout.setBackgroundColor(context.getColorCompat(R.color.transparent))
        // With the floating hint off, the hint is set on the edit text itself instead.
        inputLayout.isHintEnabled = false

        etDescription = object : TextInputEditText(context) {
            override fun hasOverlappingRendering() = false
        }

        etDescription.id = R.id.et_desc
        etDescription.filters += InputFilter.LengthFilter(6000)
        etDescription.setBackgroundColor(context.getColorCompat(R.color.transparent))
        etDescription.hint = etDescription.resources.getString(R.string.ad_edit_description_hint)
        etDescription.isSingleLine = false
        // Plain text class with sentence capitals, no suggestions and multi-line entry, matching
        // isSingleLine false above.
        val textFlags =
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        etDescription.inputType = textFlags
        etDescription.typeface = context.getUbuntuRegularFont()

        ViewUtils.setBackground(this, null)

        inputLayout.addView(etDescription, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        addView(inputLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(descriptionTip, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Example at a padding of 48px: a 100px tip fills y 48 to 148 and the input starts at 196;
        // with the tip gone, the input starts at 48.
        var currentY = padding
        if (descriptionTip.visibility != View.GONE) {
            descriptionTip.layout(padding, currentY, padding + descriptionTip.measuredWidth, currentY + descriptionTip.measuredHeight)
            currentY += descriptionTip.measuredHeight + padding
        }

        inputLayout.layout(padding, currentY, padding + inputLayout.measuredWidth, currentY + inputLayout.measuredHeight)
        val etViewBottom = currentY + etDescription.measuredHeight
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Children get the width less padding on both sides. The total height is the top padding,
        // then the tip plus a padding gap if the tip is shown, then the input, with no bottom
        // padding added.
        val widthSize = MeasureSpec.getSize(widthSpec)

        var totalHeight = padding

        if (descriptionTip.visibility != View.GONE) {
            descriptionTip.measure(MeasureSpec.makeMeasureSpec(widthSize - (padding + padding), MeasureSpec.EXACTLY), totalHeight)
            totalHeight += descriptionTip.measuredHeight + padding
        }

        inputLayout.measure(MeasureSpec.makeMeasureSpec(widthSize - (padding + padding), MeasureSpec.EXACTLY), totalHeight)
        totalHeight += inputLayout.measuredHeight

        setMeasuredDimension(widthSize, totalHeight)
    }
}
