/*
 * Shows a tinted panel with an optional header followed by a bulleted list of lines, using one
 * text view per line. setHeader and setInstructions fill in the content. onMeasure adds the
 * padding, the header plus an 8dp gap, and the height of every instruction, and onLayout stacks
 * the rows in that same order from the top-left padding corner. The instructionViews list must
 * mirror the instruction children, because measure and layout walk only that list and the header.
 */
package classifieds.yalla.features.payment.ppv.widget.campaign

import android.content.Context
import android.view.ViewGroup
import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.DimensionUtils.dpToPxInt
import classifieds.yalla.shared.DimensionUtils.spToPxInt
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setVisibleOrGone
import com.google.android.material.textview.MaterialTextView
import app.resources2.ColorIds
import app.resources2.DrawableIds

class CampaignInstructionsView(context: Context) : ViewGroup(context) {

    /**
     * Public header row, 17sp medium weight in the primary text colour. It is hidden when
     * setHeader gets an empty string.
     */
    val headerView = MaterialTextView(context)
    /**
     * Holds exactly the instruction children added by the last setInstructions call, in display
     * order.
     */
    private val instructionViews = ArrayList<MaterialTextView>()

    init {
        headerView.run {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            setTextSize(17f)
            setLineHeight(spToPxInt(24))
            setTextColor(resolveColor(context, ColorIds.primary_text))
            typeface = context.getUbuntuMediumTypeface()
        }

        setBackgroundColor(resolveColor(context, ColorIds.buy_now_header_hint_background))
        addView(headerView)
        setPadding(dpToPxInt(16), dpToPxInt(16), dpToPxInt(16), dpToPxInt(16))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        var top = paddingTop
        if (headerView.visibility != GONE) {
            headerView.layout(left, top, left + headerView.measuredWidth, top + headerView.measuredHeight)
            top += headerView.measuredHeight + dpToPxInt(8)
        }
        // Instruction rows have no visibility check and no gap between them; each row starts where
        // the previous one ended.
        for (view in instructionViews) {
            view.layout(left, top, left + view.measuredWidth, top + view.measuredHeight)
            top += view.measuredHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = paddingTop + paddingBottom
        if (headerView.visibility != GONE) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec)
            height += headerView.measuredHeight + dpToPxInt(8)
        }
        for (view in instructionViews) {
            // measureChild takes the padding off the width spec, so the MATCH_PARENT rows fill the
            // width inside the 16dp sides.
            measureChild(view, widthMeasureSpec, heightMeasureSpec)
            height += view.measuredHeight
        }
        setMeasuredDimension(width, height)
    }

    fun setHeader(header: String) {
        headerView.text = header
        headerView.setVisibleOrGone(CharSequenceUtils.isNotNullOrEmpty(header))
    }

    /**
     * Replaces the whole list. Old rows are detached with removeViewInLayout, which does not
     * request a layout for each removal; one requestLayout and invalidate at the end then cover
     * all the changes. An empty list leaves just the header. Each row gets a dot drawable at its
     * start, 8dp before the text.
     */
    fun setInstructions(instructions: List<CharSequence>) {
        instructionViews.forEach { removeViewInLayout(it) }
        instructionViews.clear()
        for (text in instructions) {
            val textView = MaterialTextView(context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                setTextSize(14f)
                setLineHeight(spToPxInt(21))
                setTextColor(resolveColor(context, ColorIds.primary_text))
                typeface = context.getUbuntuRegularTypeface()
                setCompoundDrawablesWithIntrinsicBounds(loadDrawable(context, DrawableIds.ic_dot), null, null, null)
                compoundDrawablePadding = dpToPxInt(8)
                // Lift the bullet so it lines up with the first text line
                compoundDrawables.firstOrNull()?.bounds?.offset(0, dpToPxInt(-8))
            }
            textView.text = text
            instructionViews.add(textView)
            addView(textView)
        }
        requestLayout()
        invalidate()
    }
}
