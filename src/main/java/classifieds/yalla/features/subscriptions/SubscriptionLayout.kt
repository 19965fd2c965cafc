/*
 * Builds a coordinator screen in code: an app bar made of a toolbar and a tab strip, above a view
 * pager. Each view gets a fixed id. The pager's ScrollingViewBehavior places it under the app bar
 * and links its scrolling to the bar's collapsing. A window insets listener then pads the top from
 * the incoming insets.
 */
package classifieds.yalla.features.subscriptions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.setBackgroundFromAttr
import classifieds.yalla.shared.setupInsets
import classifieds.yalla.shared.styleView
import classifieds.yalla.shared.widget.ScrollableViewPager
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.lalafo.R.id as AppResourceIds
import com.lalafo.R.attr as StyleResources
import com.lalafo.R.color as ColorIds

class SubscriptionLayout(context: Context) : CoordinatorLayout(context) {

    val toolbar: Toolbar
    val tab: TabLayout
    val appBarLayout: AppBarLayout
    val viewPager: ScrollableViewPager

    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    init {
        toolbar = Toolbar(context).apply {
            id = AppResourceIds.toolbar_subscription
            styleView(this, null)
        }

        tab = TabLayout(context, null, StyleResources.profileTabLayoutStyle).apply {
            id = AppResourceIds.subscription_tab
        }

        appBarLayout = AppBarLayout(context).apply {
            id = AppResourceIds.app_bar_layout
            elevation = dpToPxFloat(4f)
            outlineProvider = ViewOutlineProvider.BACKGROUND
            styleView(this, null)
            addView(toolbar)
            // The toolbar scrolls away when content scrolls up and comes back as soon as content
            // scrolls down. The params are set again so the new flags take effect.
            with(toolbar.layoutParams as AppBarLayout.LayoutParams) {
                scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                toolbar.layoutParams = this
            }
            addView(tab, AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(50)))
            // With no scroll flag the 50 dp tab strip stays pinned while the toolbar above it
            // scrolls off.
            with(tab.layoutParams as AppBarLayout.LayoutParams) {
                scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                tab.layoutParams = this
            }
        }

        viewPager = ScrollableViewPager(context).apply {
            id = AppResourceIds.subscription_view_pager
            // This behavior places the pager below the app bar and passes its nested scrolling to
            // the bar.
            layoutParams = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                behavior = AppBarLayout.ScrollingViewBehavior()
            }
        }

        setBackgroundFromAttr(ColorIds.themed_controller_background)

        // build view hierarchy
        addView(appBarLayout, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The pager keeps the coordinator params set above, so its scrolling behavior stays in
        // place.
        addView(viewPager)

        setupInsets()
        // Only a top inset is kept as padding, and clipToPadding is turned off so pager content
        // can draw into that padding. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(this, object : OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                clipToPadding = false
                setPadding(0, insets.m(), 0, 0)
                return insets
            }

        })
    }
}
