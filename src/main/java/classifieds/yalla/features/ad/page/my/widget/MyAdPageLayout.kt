/*
 * Stacks the toolbar at the top, the list beneath it and the button panel pinned to the bottom,
 * all inside padding that mirrors the system window insets. onMeasure gives the toolbar its fixed
 * action-bar height, lets the panel measure itself and sizes the list to the height that remains.
 * onLayout then places them in that order, aligning the panel to the bottom edge rather than
 * directly below the list.
 */
package classifieds.yalla.features.ad.page.my.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getActionBarHeight
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundColorRes
import classifieds.yalla.shared.applyTint
import classifieds.yalla.shared.widgets.RecyclerListView
import analytics.events.Ids
import app.pagination.setupLinearGrid
import app.resources2.ColorIds
import app.resources2.DrawableIds

@SuppressLint("ViewConstructor")
class MyAdPageLayout(context: Context, private val resStorage: LocalizedResources) : ViewGroup(context) {
    /**
     * Its layout params carry the action-bar height, which onMeasure applies as an exact spec.
     */
    val toolbar: Toolbar = Toolbar(context).apply {
        id = Ids.ad_page_toolbar
        navigationIcon = context.loadDrawable(DrawableIds.ic_arrow_back)
        overflowIcon?.applyTint(context.resolveColor(ColorIds.steel))
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getActionBarHeight())
    }
    val list: RecyclerListView = RecyclerListView(context).apply {
        id = Ids.list
        setupLinearGrid()
        setHasFixedSize(true)
    }
    val buttonContainer: MyAdPageButtonsContainerView = MyAdPageButtonsContainerView(context, resStorage)

    init {
        setBackgroundColorRes(ColorIds.themed_controller_background)
        addView(toolbar)
        addView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(buttonContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        requestApplyInsetsWhenAttached()
        // Top and bottom insets become padding so content stays clear of the system bars.
        // clipToPadding false lets children draw into that padded area, and the insets are
        // returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            clipToPadding = false
            setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
            insets
        }
    }

    override fun hasOverlappingRendering(): Boolean = false

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var offsetY = paddingTop
        val measureHeight = b - t - paddingBottom
        if (toolbar.visibility != GONE) {
            toolbar.layout(0, offsetY, toolbar.measuredWidth, offsetY + toolbar.measuredHeight)
            offsetY += toolbar.measuredHeight
        }
        // The list goes right below the toolbar at its measured height, whatever the panel's
        // position.
        list.layout(0, offsetY, list.measuredWidth, offsetY + list.measuredHeight)
        if (buttonContainer.visibility != GONE) {
            // The panel sits at the bottom, above the bottom padding: a view height of 800, bottom
            // padding of 48 and panel height of 100 put its top at 652.
            offsetY = measureHeight - buttonContainer.measuredHeight
            buttonContainer.layout(0, offsetY, buttonContainer.measuredWidth, offsetY + buttonContainer.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measureHeight = MeasureSpec.getSize(heightMeasureSpec)
        if (toolbar.visibility != GONE) {
            toolbar.measure(MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY))
        }
        if (buttonContainer.visibility != GONE) {
            measureChild(buttonContainer, widthMeasureSpec, heightMeasureSpec)
        }
        // The list height subtracts the panel's backgroundHeight rather than its measured height.
        // For example, toolbar 56, backgroundHeight 80 and padding 24 top and 48 bottom give 800 -
        // (56 + 80 + 24 + 48) = 592.
        val listHeightAvailable = measureHeight - (toolbar.measuredHeight + buttonContainer.backgroundHeight + paddingBottom + paddingTop)
        list.measure(MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(listHeightAvailable, MeasureSpec.EXACTLY))
        setMeasuredDimension(measureWidth, measureHeight)
    }

}
