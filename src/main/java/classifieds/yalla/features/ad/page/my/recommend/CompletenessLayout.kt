/*
 * Custom ViewGroup that stacks a toolbar above a RecyclerListView and measures and places both by
 * hand. System window insets become top and bottom padding. onMeasure gives the toolbar its fixed
 * action-bar height and the list the height that remains. onLayout then places them top to bottom,
 * starting below the top padding. A toolbar marked GONE is not measured or laid out.
 */
package classifieds.yalla.features.ad.page.my.recommend

import android.content.Context
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat

import classifieds.yalla.shared.getActionBarHeight
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundColorRes
import classifieds.yalla.shared.widgets.RecyclerListView

import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.id as IdRes

import app.pagination.setupLinearGrid

class CompletenessLayout(context: Context) : ViewGroup(context) {

    val toolbar = Toolbar(context).apply {
        id = IdRes.ad_page_toolbar
        navigationIcon = context.loadDrawable(DrawableRes.ic_arrow_back)
        // overflowIcon can be null, so the tint is applied only when an icon exists.
        overflowIcon?.setTint(context.resolveColor(ColorRes.steel))
        layoutParams = LayoutParams(MATCH_PARENT, getActionBarHeight())
    }

    val list = RecyclerListView(context).apply {
        id = IdRes.list
        setupLinearGrid()
        setHasFixedSize(true)
    }

    init {
        setBackgroundColorRes(ColorRes.themed_controller_background)
        addView(toolbar)
        addView(list, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        requestApplyInsetsWhenAttached()
        // Turning padding clipping off lets list rows draw into the inset areas while scrolling.
        // The padding still keeps the list's resting bounds clear of the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            clipToPadding = false
            setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
            insets
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = paddingTop
        if (toolbar.visibility != View.GONE) {
            toolbar.layout(0, top, toolbar.measuredWidth, top + toolbar.measuredHeight)
            top += toolbar.measuredHeight
        }
        list.layout(0, top, list.measuredWidth, top + list.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        if (toolbar.visibility != View.GONE) {
            // Measured at exactly its layout-param height, which is the action-bar height set on
            // the toolbar above.
            toolbar.measure(makeMeasureSpec(w, EXACTLY), makeMeasureSpec(toolbar.layoutParams.height, EXACTLY))
        }
        // Example: h 1920, toolbar 168, padding top 72 and bottom 48 gives the list 1920 - 288 =
        // 1632 px.
        val listHeight = h - (toolbar.measuredHeight + paddingBottom + paddingTop)
        list.measure(makeMeasureSpec(w, EXACTLY), makeMeasureSpec(listHeight, EXACTLY))
        setMeasuredDimension(w, h)
    }

    /**
     * Reporting no overlapping content lets alpha changes be drawn without an offscreen layer.
     */
    override fun hasOverlappingRendering() = false

}
