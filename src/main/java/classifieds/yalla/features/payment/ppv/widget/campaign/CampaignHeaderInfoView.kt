/*
 * Shows an optional line of info text above an optional tappable link row, and hides each row when
 * its text is null or empty. setData fills both rows and sets their visibility. onMeasure adds up
 * the heights of the shown rows, and onLayout stacks them in the same order from the top-left
 * padding corner. Any change to a gap or to the padding must be made in both methods so that they
 * stay in step.
 */
package classifieds.yalla.features.payment.ppv.widget.campaign

import android.content.Context
import android.view.ViewGroup
import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.DimensionUtils.dpToPxInt
import classifieds.yalla.shared.DimensionUtils.spToPxInt
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setVisibleOrGone
import com.google.android.material.textview.MaterialTextView
import app.resources2.ColorIds
import app.resources2.DrawableIds

class CampaignHeaderInfoView(context: Context) : ViewGroup(context) {

    /**
     * Public, so callers can reach the info text view directly. It is styled at 14sp with a 21sp
     * line height in the primary text colour.
     */
    val infoView = MaterialTextView(context)
    private val linkView = MaterialTextView(context)

    init {
        infoView.run {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            setTextSize(14f)
            setLineHeight(spToPxInt(21))
            setTextColor(resolveColor(context, ColorIds.primary_text))
            typeface = context.getUbuntuRegularTypeface()
        }

        // The link row uses the blue text colour and shows an info icon after the text, 4dp from
        // it.
        linkView.run {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            setTextSize(17f)
            setLineHeight(spToPxInt(25))
            setTextColor(resolveColor(context, ColorIds.blue))
            typeface = context.getUbuntuRegularTypeface()
            compoundDrawablePadding = dpToPxInt(4)
            setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_info_2, 0)
        }

        addView(infoView)
        addView(linkView)
        // The padding is 16dp on every side. onMeasure counts the top and bottom padding, and
        // onLayout starts from the left and top padding.
        setPadding(dpToPxInt(16), dpToPxInt(16), dpToPxInt(16), dpToPxInt(16))
    }

    /**
     * Children are pinned to the left padding at their measured widths and are not stretched. A
     * shown info row moves the running top down by its height plus 8dp. At density 1, with a 42px
     * info row, the link therefore starts at 16 + 42 + 8 = 66px.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        var top = paddingTop
        if (infoView.visibility != GONE) {
            infoView.layout(left, top, left + infoView.measuredWidth, top + infoView.measuredHeight)
            top += infoView.measuredHeight + dpToPxInt(8)
        }
        if (linkView.visibility != GONE) {
            linkView.layout(left, top, left + linkView.measuredWidth, top + linkView.measuredHeight)
            val linkBottom = top + linkView.measuredHeight
        }
    }

    /**
     * Width is the spec size whatever its mode. With both rows shown, height is 32dp of padding +
     * info + 8dp + link. In measure, the 8dp gap is counted only when both rows are shown.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = paddingTop + paddingBottom
        if (infoView.visibility != GONE) {
            measureChild(infoView, widthMeasureSpec, heightMeasureSpec)
            height += infoView.measuredHeight
        }
        if (linkView.visibility != GONE) {
            if (infoView.visibility != GONE) height += dpToPxInt(8)
            measureChild(linkView, widthMeasureSpec, heightMeasureSpec)
            height += linkView.measuredHeight
        }
        setMeasuredDimension(width, height)
    }

    /**
     * Null or empty text hides the matching row with GONE, so it takes no space in measure or
     * layout. For example, setData(null, "More") leaves only the link, and the height becomes 32dp
     * of padding plus the link row.
     */
    fun setData(text: CharSequence?, titleLink: String?) {
        infoView.text = text
        infoView.setVisibleOrGone(CharSequenceUtils.isNotNullOrEmpty(text))
        linkView.text = titleLink
        linkView.setVisibleOrGone(CharSequenceUtils.isNotNullOrEmpty(titleLink))
    }

    /**
     * Passing null clears the listener on the link row; the info row never gets a listener here.
     */
    fun setInfoLincClick(l: OnClickListener?) {
        linkView.setOnClickListener(l)
    }
}
