/*
 * Lays out the categories-limit screen by hand: toolbar at the top, a horizontal tab strip under
 * it, a fixed gap, then the list, with the submit panel pinned to the bottom and a progress
 * indicator centred in the space below the tabs. onMeasure subtracts each fixed-height child from
 * the available height and gives the list exactly what is left. onLayout then stacks the children
 * from the top using their measured sizes, so the two methods must move down by the same amounts.
 * The panel's drop shadow is allowed to overlap the bottom of the list.
 */
package classifieds.yalla.features.profile.my.business.plan.categoty_limit

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.widget.SpacingItemDecoration2
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.SubmitButtonWithPanelView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.lalafo.R

class CategoriesLimitLayout(context: Context) : ViewGroup(context) {
    /**
     * Space between the tab strip and the list; onMeasure subtracts it and onLayout adds it.
     */
    private val gap = dp(16)
    val toolbar = Toolbar(context).apply {
        setTitle(R.string.ppv__ads_limit)
        setNavigationButton(R.drawable.ic_back_arrow)
        ViewUtils.setupToolbar(this, null)
    }
    val progressBar = RadialProgressView(context)
    val list = RecyclerListView(context).apply {
        id = R.id.list
        layoutManager = LinearLayoutManager(context)
        setHasFixedSize(true)
    }
    val tabList = RecyclerListView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        isHorizontalScrollBarEnabled = false
        setHasFixedSize(true)
        addItemDecoration(SpacingItemDecoration2(
                leftOffset = dp(4),
                topOffset = 0,
                rightOffset = dp(4),
                bottomOffset = 0,
                leftEdgeOffset = dp(16),
                rightEdgeOffset = dp(16)
        ))
    }
    val buttonPanel = classifieds.yalla.shared.widgets.SubmitButtonWithPanelView(context)

    init {
        setBackgroundColor(context.getColorCompat(R.color.themed_controller_background))
        addView(toolbar)
        addView(buttonPanel)
        addView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(tabList, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        ViewUtils.setVisible(progressBar, false)
        addView(progressBar, ViewGroup.LayoutParams(dp(60), dp(60)))
    }

    /**
     * Returning false lets the framework apply alpha to this view without an offscreen buffer.
     */
    override fun hasOverlappingRendering() = false

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val pl = paddingLeft
        // width and height are the right and bottom edges in local coordinates, not content sizes.
        val width = r - l - paddingRight
        val height = b - t - paddingBottom
        val pt = paddingTop
        var top = pt

        toolbar.layout(0, top, toolbar.measuredWidth, top + toolbar.measuredHeight)
        top += toolbar.measuredHeight
        tabList.layout(pl, top, pl + tabList.measuredWidth, top + tabList.measuredHeight)
        top += tabList.measuredHeight + gap
        if (progressBar.visibility != View.GONE) {
            // Centres the bar in the band from top down to the bottom edge: with height 2000, top
            // 400 and a 160-px bar, pbt = (2000 - 400 - 160) / 2 + 400 = 1120.
            val pbt = (height - top - progressBar.measuredHeight) / 2 + top
            val pbl = (width - pl - progressBar.measuredWidth) / 2 + pl
            progressBar.layout(pbl, pbt, pbl + progressBar.measuredWidth, pbt + progressBar.measuredHeight)
        }
        list.layout(pl, top, pl + list.measuredWidth, top + list.measuredHeight)
        if (buttonPanel.visibility != View.GONE) {
            // Pinned to the bottom; the list was measured to end lower by the shadow height, so
            // the panel's shadow covers the list's last pixels.
            top = height - buttonPanel.measuredHeight
            buttonPanel.layout(pl, top, width, top + buttonPanel.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        var availableHeight = height - paddingTop - paddingBottom

        // The toolbar's layout-params height is used as an exact size, so it must hold a fixed
        // pixel value.
        toolbar.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY))
        availableHeight -= toolbar.measuredHeight

        if (tabList.visibility != View.GONE) {
            measureChild(tabList, widthMeasureSpec, heightMeasureSpec)
            availableHeight -= tabList.measuredHeight + gap
        }

        if (progressBar.visibility != View.GONE) {
            measureChild(progressBar, widthMeasureSpec, heightMeasureSpec)
        }
        if (buttonPanel.visibility != View.GONE) {
            // The panel may take at most the height left after the toolbar and tabs.
            buttonPanel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST))
            // The panel's shadow overlaps the list, so it is not taken from the list's height
            availableHeight -= buttonPanel.measuredHeight - buttonPanel.getShadowHeight()
        }
        // Example at 3x density, where gap is 48: height 2000, toolbar 150, tabs 100 and a 200-px
        // panel with a 24-px shadow leave 2000 - 150 - 148 - 176 = 1526 for the list.
        if (list.visibility != View.GONE) {
            list.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.EXACTLY))
        }

        // The layout always takes the full spec sizes, whatever the spec mode.
        setMeasuredDimension(width, height)
    }
}
