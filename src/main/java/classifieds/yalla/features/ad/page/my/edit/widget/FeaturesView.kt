/*
 * Stacks a bold title, an optional tip, a horizontally scrolling list of selected categories and a
 * divider. The divider is not a child view, so this view forwards measure, layout and draw to it
 * by hand. onMeasure adds up the same offsets that onLayout uses, so the two methods must change
 * together.
 */
package classifieds.yalla.features.ad.page.my.edit.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources2.ColorIds
import app.resources4.StringResources
import analytics.events.Ids
import classifieds.yalla.features.ad.page.my.widget.AdPostingTipView
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundDrawable
import classifieds.yalla.shared.setVisibleOrGoneDefaults
import classifieds.yalla.shared.widgets.DividerView
import classifieds.yalla.shared.widgets.RecyclerListView

@SuppressLint("ViewConstructor")
class FeaturesView(
    context: Context,
    private val resStorage: LocalizedResources
) : ViewGroup(context) {

    private val dimen8dp = dpToPxInt(8)
    private val dimen10dp = dpToPxInt(10)
    private val dimen16dp = dpToPxInt(16)
    private val viewTitle = FeaturesViewTitleView(context).apply {
        setTextColor(resolveColor(context, ColorIds.primary_text))
        typeface = getUbuntuBoldTypeface(context)
        textSize = 20f
        text = resStorage.getString(StringResources.ad_edit_features_title)
    }
    val featuresTip = AdPostingTipView(context).apply { setVisibleOrGoneDefaults(false) }

    val selectedCategoryRv = RecyclerListView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Horizontal padding with clipToPadding false lets items scroll under the 10dp edges.
        setPadding(dimen10dp, dimen8dp, dimen10dp, dimen8dp)
        id = Ids.selected_category_rv
        clipToPadding = false
        isHorizontalScrollBarEnabled = false
        isVerticalFadingEdgeEnabled = false
        setHasFixedSize(true)
    }
    /**
     * Never added with addView, so it gets onMeasure, onLayout and onDraw only through the
     * overrides below.
     */
    private val underlineViewCell = DividerView(this)

    init {
        // ViewGroups skip onDraw by default, and without this call the divider would never be
        // drawn.
        setWillNotDraw(false)
        setBackgroundDrawable(null)

        addView(viewTitle, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(featuresTip, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(selectedCategoryRv, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        underlineViewCell.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var t = dimen16dp
        viewTitle.layout(dimen16dp, dimen16dp, dimen16dp + viewTitle.measuredWidth, dimen16dp + viewTitle.measuredHeight)
        t += viewTitle.measuredHeight + dimen8dp
        // A GONE tip takes no space, and the 8dp gap after it remains.
        if (featuresTip.visibility != View.GONE) {
            featuresTip.layout(dimen16dp, t, dimen16dp + featuresTip.measuredWidth, t + featuresTip.measuredHeight)
            t += featuresTip.measuredHeight
        }
        t += dimen8dp
        // The list spans from x=0 across the full width, unlike the title and tip, which are inset
        // 16dp.
        selectedCategoryRv.layout(0, t, selectedCategoryRv.measuredWidth, t + selectedCategoryRv.measuredHeight)
        t += selectedCategoryRv.measuredHeight
        // Placed 16dp in, directly under the list, using the divider's own measured width and
        // height.
        underlineViewCell.onLayout(changed, dimen16dp, t, dimen16dp + underlineViewCell.width, t + underlineViewCell.height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val dimen16x2 = dimen16dp + dimen16dp
        // The title width is the row minus 16dp on each side: 1080 − 96 = 984px at density 3.
        viewTitle.measure(
            MeasureSpec.makeMeasureSpec(width - dimen16x2, MeasureSpec.EXACTLY),
            heightMeasureSpec
        )
        var t = dimen16dp + viewTitle.measuredHeight + dimen8dp
        if (featuresTip.visibility != View.GONE) {
            featuresTip.measure(
                MeasureSpec.makeMeasureSpec(width - dimen16x2, MeasureSpec.EXACTLY),
                t
            )
            t += featuresTip.measuredHeight
        }
        t += dimen8dp
        // Measured against the parent's specs, so the MATCH_PARENT width and WRAP_CONTENT height
        // apply.
        measureChild(selectedCategoryRv, widthMeasureSpec, heightMeasureSpec)
        t += selectedCategoryRv.measuredHeight
        underlineViewCell.measure(width - dimen16x2, heightMeasureSpec)
        t += underlineViewCell.height
        // Total height is 16dp + title + 8dp + tip + 8dp + list + divider, matching the positions
        // set in onLayout.
        setMeasuredDimension(width, t)
    }
}
