/*
 * Custom ViewGroup that stacks a text block above a horizontally centred OK button on a
 * dialog-header background. onMeasure sizes the text without 32 dp of width and the button at its
 * fixed layout size, then sums their heights with 24 dp gaps. onLayout places both children from
 * those measured sizes, so it relies on onMeasure having run first. Callers fill in the text and
 * attach click handling through the public contentView and okButton.
 */
package classifieds.yalla.features.profile.efficiency.info

import android.content.Context
import android.view.ViewGroup
import classifieds.yalla.shared.colorOf
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.mediumTypeface
import classifieds.yalla.shared.regularTypeface
import classifieds.yalla.shared.setBackgroundRes
import classifieds.yalla.shared.setButtonIcon
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R

class RecommendationMetricInfoLayout(context: Context) : ViewGroup(context) {

    val contentView: MaterialTextView = object : MaterialTextView(context) {

            override fun hasOverlappingRendering() = false

        }.apply {
            typeface = context.regularTypeface()
            setTextColor(context.colorOf(R.color.primary_text))
            textSize = 14f
            lineHeight = dp(21f)
        }

    val okButton = object : MaterialButton(context, null, R.attr.submitButtonStyle) {

            override fun hasOverlappingRendering() = false

        }.apply {
            setText(R.string.ok)
            setPadding(dp(16), dp(8), dp(16), dp(8))
            typeface = context.mediumTypeface()
            setButtonIcon(null)
        }

    /**
     * 16 dp inset on each side, which together give the 32 dp held back as contentWidthOffset.
     */
    private val horizontalPadding = dp(16)
    private val verticalSpacing = dp(24)
    private val contentWidthOffset = dp(32)

    init {
        setBackgroundRes(R.drawable.dialog_header_bkg)

        addView(contentView, MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A fixed 340 x 48 dp size always measures exactly at that size, whatever width the parent
        // offers.
        addView(okButton, LayoutParams(dp(340), dp(48)))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = verticalSpacing

        // The text starts 16 dp from the left and keeps the width it was measured with.
        contentView.layout(horizontalPadding, top, horizontalPadding + contentView.measuredWidth, top + contentView.measuredHeight)

        top += contentView.measuredHeight + verticalSpacing

        // Centres the button between the two insets: at density 3 with 1200 px width, 48 + (1200 -
        // 96 - 1020) / 2 = 90. At 1080 px the result is 30, so the offset falls below the inset.
        val left = horizontalPadding + (r - l - horizontalPadding - horizontalPadding - okButton.measuredWidth) / 2

        okButton.layout(left, top, left + okButton.measuredWidth, top + okButton.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The 24 dp gap counted here is the one above the text; the gaps after the text and after
        // the button are added below.
        var height = verticalSpacing + paddingTop + paddingBottom

        measureChildWithMargins(contentView, widthMeasureSpec, contentWidthOffset, heightMeasureSpec, 0)

        height += contentView.measuredHeight + verticalSpacing
        measureChild(okButton, widthMeasureSpec, heightMeasureSpec)
        height += okButton.measuredHeight + verticalSpacing

        // Width takes the spec size in every mode, so the view fills whatever width it is given.
        setMeasuredDimension(width, height)
    }

    /**
     * Reporting no overlapping rendering, here and on both children, lets alpha changes skip an
     * offscreen buffer.
     */
    override fun hasOverlappingRendering() = false
}
