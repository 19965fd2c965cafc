/*
 * Lays out a child-categories limit screen as a hand-built ViewGroup: a toolbar with back
 * navigation and an info button, a list filling the rest, and an optional centred spinner. Only
 * the top inset pads the root. The bottom inset pads the list itself, and because clipToPadding is
 * off, rows can scroll into the area behind the navigation bar. onMeasure must run before
 * onLayout, since placement reads measured sizes. The list is measured and laid out whatever its
 * visibility.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.child

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager

import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.setupRootLayout
import classifieds.yalla.shared.setupToolbar
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton

import com.lalafo.R

class ProfileChildCategoriesLimitLayout(context: Context) : ViewGroup(context) {

    val infoButton = ToolbarButton(context).apply {
        setIcon(getDrawableCompat(context, R.drawable.ic_info_2), false, dpToPx(24))
    }

    val toolbar = Toolbar(context).apply {
        setupToolbar(this, null)
        setNavigationButton(R.drawable.ic_back_arrow)
        addButton(infoButton)
    }
    val list = RecyclerListView(context).apply {
        id = R.id.list
        overScrollMode = View.OVER_SCROLL_NEVER
        // With no item animator, list updates show at once, without change animations.
        itemAnimator = null
        layoutManager = LinearLayoutManager(context)
    }

    val progressBar = RadialProgressView(context).apply {
        visibility = View.GONE
    }

    init {
        setBackgroundColor(context.getColorCompat(R.color.themed_controller_background))

        addView(toolbar)

        addView(list, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        addView(progressBar, LayoutParams(dpToPx(60), dpToPx(60)))

        setupRootLayout(this)
        // This lets list content draw into the bottom padding that the insets listener puts on the
        // list.
        list.clipToPadding = false
        // The root's bottom padding is set to 0 here, so statusBarHeight in onMeasure reduces to
        // the top inset alone.
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets -> setPadding(0, insets.systemWindowInsetTop, 0, 0); list.setPadding(0, 0, 0, insets.systemWindowInsetBottom); insets }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var y = paddingTop
        toolbar.layout(0, y, toolbar.measuredWidth, y + toolbar.measuredHeight)
        y += toolbar.measuredHeight
        // Unlike the spinner, the list is placed without any visibility check.
        list.layout(0, y, list.measuredWidth, y + list.measuredHeight)

        if (progressBar.visibility != View.GONE) {
            // Centres horizontally within the view's own width.
            val xProgress = (r - l - progressBar.measuredWidth) / 2
            // Centres the spinner between the toolbar bottom and the view's bottom edge, e.g. y=200,
            // height 1000, size 60 gives 200+(1000-200-60)/2 = 570.
            val yProgress = y + (b - t - y - progressBar.measuredHeight) / 2
            progressBar.layout(xProgress, yProgress, xProgress + progressBar.measuredWidth, yProgress + progressBar.measuredHeight)
        }

        list.measuredHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // For example, height 1920, top inset 72 and toolbar 168 give a list of 1920-(168+72) =
        // 1680, which ends at the view's bottom edge.
        val statusBarHeight = paddingTop + paddingBottom;
        toolbar.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
              MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY))

        list.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
              MeasureSpec.makeMeasureSpec(height - (toolbar.measuredHeight + statusBarHeight), MeasureSpec.EXACTLY))

        if (progressBar.visibility != View.GONE) {
            // The spinner is measured exactly at the 60dp square given in init; when it is GONE it
            // is skipped in both passes.
            progressBar.measure(MeasureSpec.makeMeasureSpec(progressBar.layoutParams.width, MeasureSpec.EXACTLY),
                  MeasureSpec.makeMeasureSpec(progressBar.layoutParams.height, MeasureSpec.EXACTLY))
        }

        setMeasuredDimension(width, height)

    }

    override fun hasOverlappingRendering(): Boolean = false
}
