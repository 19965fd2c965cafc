/*
 * Shows a centred header above centred secondary text, and hides each row when its string is
 * empty. setData sets the text and the visibility of both rows. onMeasure adds 56dp of vertical
 * padding plus the shown rows, and onLayout stacks the rows top-down, centring each one inside the
 * horizontal padding. Both methods add 8dp after a shown header, so they agree on the height even
 * when the text row is gone.
 */
package classifieds.yalla.features.payment.ppv.widget.campaign

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.DimensionUtils.dpToPxInt
import classifieds.yalla.shared.DimensionUtils.spToPxInt
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setVisibleOrGone
import com.google.android.material.textview.MaterialTextView
import app.resources2.ColorIds

class CampaignHeaderInfoView2(context: Context) : ViewGroup(context) {

    private val headerView = MaterialTextView(context)
    private val textView = MaterialTextView(context)

    init {
        headerView.run {
            // With MATCH_PARENT, measureChild gives the header the parent width minus the 16dp
            // side padding. That makes the centring in onLayout a no-op in the usual case, and the
            // text gravity does the visible centring.
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            setTextSize(20f)
            setLineHeight(spToPxInt(30))
            setTextColor(resolveColor(context, ColorIds.primary_text))
            typeface = context.getUbuntuMediumTypeface()
            gravity = Gravity.CENTER_HORIZONTAL
        }

        textView.run {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            setTextSize(16f)
            setLineHeight(spToPxInt(24))
            setTextColor(resolveColor(context, ColorIds.secondary_text))
            typeface = context.getUbuntuRegularTypeface()
            gravity = Gravity.CENTER_HORIZONTAL
        }

        addView(headerView)
        addView(textView)
        setPadding(dpToPxInt(16), dpToPxInt(28), dpToPxInt(16), dpToPxInt(28))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        val right = r - l - paddingRight
        var top = paddingTop
        if (headerView.visibility != GONE) {
            // Each row is centred within the padded area. With r - l = 360px and 16px of padding,
            // left is 16 and right is 344. A header 200px wide would then sit at 16 + (328 - 200)
            // / 2 = 80.
            val headerLeft = left + (right - left - headerView.measuredWidth) / 2
            headerView.layout(headerLeft, top, headerLeft + headerView.measuredWidth, top + headerView.measuredHeight)
            top += headerView.measuredHeight + dpToPxInt(8)
        }
        if (textView.visibility != GONE) {
            val textLeft = left + (right - left - textView.measuredWidth) / 2
            textView.layout(textLeft, top, textLeft + textView.measuredWidth, top + textView.measuredHeight)
            val textBottom = top + textView.measuredHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = paddingTop + paddingBottom
        if (headerView.visibility != GONE) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec)
            // The 8dp gap is counted whenever the header is shown. If the text row is gone, the
            // view keeps 8dp of empty space under the header.
            height += headerView.measuredHeight + dpToPxInt(8)
        }
        if (textView.visibility != GONE) {
            measureChild(textView, widthMeasureSpec, heightMeasureSpec)
            height += textView.measuredHeight
        }
        setMeasuredDimension(width, height)
    }

    /**
     * header cannot be null, but an empty string still hides the header row. A null or empty text
     * hides the lower row.
     */
    fun setData(text: CharSequence?, header: String) {
        headerView.text = header
        headerView.setVisibleOrGone(CharSequenceUtils.isNotNullOrEmpty(header))
        textView.text = text
        textView.setVisibleOrGone(CharSequenceUtils.isNotNullOrEmpty(text))
    }
}
