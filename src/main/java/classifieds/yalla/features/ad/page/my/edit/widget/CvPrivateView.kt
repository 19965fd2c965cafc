/*
 * Draws one row: a 24dp checkbox inset 16dp from the left, with a label to its right centred on
 * the checkbox. Tapping the label forwards a click to the checkbox, so both areas toggle the same
 * state. The label is measured and laid out only while the checkbox is visible.
 */
package classifieds.yalla.features.ad.page.my.edit.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.widgets.CheckBox

@SuppressLint("ViewConstructor")
class CvPrivateView(
    context: Context,
    private val resStorage: LocalizedResources
) : ViewGroup(context) {

    private val dimen8dp = dpToPxInt(8)
    private val dimen16dp = dpToPxInt(16)
    /**
     * The click lambda names checkBox, which is declared below; this works because the lambda runs
     * only on a click, after construction has finished.
     */
    private val checkBoxText = CvPrivateCheckBoxTextView(context).apply {
        setTextColor(resolveColor(context, ColorIds.primary_text))
        typeface = getUbuntuRegularTypeface(context)
        textSize = 16f
        text = resStorage.getString(StringResources.posting_v2_show_in_the_category)
        isClickable = true
        setOnClickListener { checkBox.performClick() }
    }
    val checkBox = CheckBox(context).apply {
        setPadding(dimen16dp, 0, 0, 0)
        isClickable = true
        setButtonDrawable(DrawableIds.check_box_selector)
    }

    init {
        addView(checkBoxText, MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT))
        // Fixed 24dp box, measured EXACTLY in onMeasure.
        addView(checkBox, MarginLayoutParams(dpToPxInt(24), dpToPxInt(24)))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val top = paddingTop
        if (checkBox.visibility != View.GONE) {
            checkBox.layout(dimen16dp, top, dimen16dp + checkBox.measuredWidth, top + checkBox.measuredHeight)
            val left = dimen16dp + checkBox.measuredWidth + dimen8dp
            // Centres the label on the checkbox: with a 72px checkbox and a 60px label, itTop is
            // the checkbox top + 6; a taller label gets a negative offset.
            val itTop = checkBox.top + (checkBox.bottom - checkBox.top - checkBoxText.measuredHeight) / 2
            checkBoxText.layout(left, itTop, left + checkBoxText.measuredWidth, itTop + checkBoxText.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val cvPrivateDimen = dimen16dp + dimen16dp
        if (checkBox.visibility != View.GONE) {
            checkBox.measure(
                MeasureSpec.makeMeasureSpec(checkBox.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(checkBox.layoutParams.height, MeasureSpec.EXACTLY)
            )
            // Reserves 32dp plus the checkbox width: at density 3 a 1080px row leaves the label
            // 1080 − 96 − 72 = 912px. Layout starts the label at 48dp, which leaves an 8dp right
            // margin.
            measureChildWithMargins(checkBoxText, widthMeasureSpec, cvPrivateDimen + checkBox.measuredWidth, heightMeasureSpec, 0)
        }

        // Height counts only the label and fixed margins, not the checkbox height or padding. If
        // the checkbox is GONE, the label keeps its last measured height.
        val height = dimen16dp + checkBoxText.measuredHeight + dimen8dp
        setMeasuredDimension(width, height)
    }
}
