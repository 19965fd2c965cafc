/*
 * Shows a label on the left and a fixed-size checkbox on the right, and tapping either one toggles
 * the checkbox. Measuring sizes the checkbox first so the label's width can exclude it. Layout
 * pins the checkbox to the top right, then centres the label vertically on it.
 */
package classifieds.yalla.features.ad.page.my.edit.widget

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuRegularFont
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R

class HidePhoneView(context: Context) : ViewGroup(context) {
    private val spacing = dp(8)
    private val checkBoxText: TextView
    val checkBox: classifieds.yalla.shared.widgets.CheckBox

    init {
        checkBoxText = object : MaterialTextView(context) {
            override fun hasOverlappingRendering() = false
        }

        checkBoxText.setTextColor(context.getColorCompat(R.color.secondary_text))
        checkBoxText.typeface = context.getUbuntuRegularFont()
        checkBoxText.textSize = 14f
        checkBoxText.setText(R.string.ad_edit_hide_phone)
        checkBoxText.isClickable = true
        // Forwards label taps to the checkbox; the lambda reads checkBox at click time, after init
        // has assigned it.
        checkBoxText.setOnClickListener {
            checkBox.performClick()
        }

        checkBox = classifieds.yalla.shared.widgets.CheckBox(context)
        checkBox.setPadding(dp(16), 0, 0, 0)
        checkBox.isClickable = true
        checkBox.setButtonDrawable(R.drawable.check_box_selector)

        addView(checkBoxText, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Both sizes are read back in onMeasure as exact specs, so they must stay fixed pixel
        // values rather than MATCH_PARENT or WRAP_CONTENT.
        addView(checkBox, MarginLayoutParams(dp(24), dp(24)))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val cbTop = paddingTop
        var cbLeft = (r - l) - paddingRight - checkBox.measuredWidth
        checkBox.layout(cbLeft, cbTop, cbLeft + checkBox.measuredWidth, cbTop + checkBox.measuredHeight)

        // Example: a 72px checkbox at top 0 and a 57px label give tvTop 0 + (72 - 57) / 2 = 7.
        val tvTop = checkBox.top + (checkBox.bottom - checkBox.top - checkBoxText.measuredHeight) / 2
        checkBoxText.layout(paddingLeft, tvTop, paddingLeft + checkBoxText.measuredWidth, tvTop + checkBoxText.measuredHeight)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthSpec)
        val hPadding = paddingLeft + paddingRight
        val vPadding = paddingTop + paddingBottom

        checkBox.measure(MeasureSpec.makeMeasureSpec(checkBox.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(checkBox.layoutParams.height, MeasureSpec.EXACTLY)
        )

        // The width taken by padding, the checkbox and spacing is withheld from the label. The
        // view's height follows the label alone, plus spacing and vertical padding.
        measureChildWithMargins(checkBoxText, widthSpec, hPadding + checkBox.measuredWidth + spacing, heightSpec, 0)
        setMeasuredDimension(widthSize, spacing + vPadding + checkBoxText.measuredHeight)
    }
}
