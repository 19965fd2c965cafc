/*
 * Changes the tab menu of a controller's direct parent, when that parent is a
 * TabMenuContainerHolder, in response to Conductor lifecycle callbacks of ad page, legacy profile
 * and custom feed controllers. For an ad page, preAttach hides the menu, postAttach starts
 * collecting the page's scroll stream to show or hide the menu, and preDetach cancels that
 * collection. For the profile, postCreateView creates a page listener that shows everything on
 * page selection, preAttach resets the menu and re-registers the listener, and preDetach removes
 * it. The job and the listener are single fields, so each new ad page or profile view replaces the
 * previous one.
 */
package classifieds.yalla.shared.conductor

import android.view.View
import androidx.viewpager.widget.ViewPager
import classifieds.yalla.features.ad.page.buyer.AdPageController
import classifieds.yalla.features.main.TabMenuContainerHolder
import classifieds.yalla.features.profile.my.LegacyProfileController
import com.bluelinelabs.conductor.Controller
import classifieds.yalla.feed_presentation.ui.custom.CustomFeedController
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Adjusts the tab menu of the parent [TabMenuContainerHolder] during the lifecycle
 * of ad page, profile and custom feed controllers
 */
class TabMenuHidingListener : Controller.LifecycleListener() {

    /**
     * Recreated together with the scope on every ad page attach, because a cancelled scope cannot
     * start new coroutines.
     */
    private var tabMenuJob: CompletableJob = SupervisorJob()
    private var tabMenuScope: CoroutineScope = CoroutineScope(tabMenuJob + Dispatchers.Main.immediate)
    /**
     * Set in postCreateView; preAttach and preDetach for a profile controller expect it to be set
     * already.
     */
    private var pageChangeListener: ViewPager.SimpleOnPageChangeListener? = null

    private class TabPageChangeListener(
        private val tabMenuHolder: TabMenuContainerHolder?
        ) : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(position: Int) {
            tabMenuHolder?.tabMenuContainerView?.showAll()
        }
    }

    /**
     * Only the direct parent is checked; when it is not a holder the result is null, and every
     * menu change is skipped.
     */
    private fun findTabMenuHost(controller: Controller): TabMenuContainerHolder? {
        return controller.parentController as? TabMenuContainerHolder
    }

    /**
     * Used for profile and custom feed controllers: it shows the menu with the posting button
     * shrunk.
     */
    private fun resetTabMenu(controller: Controller) {
        val tabMenuHost = findTabMenuHost(controller)

        tabMenuHost?.tabMenuContainerView?.showMenu()
        tabMenuHost?.tabMenuContainerView?.shrinkPostingButton()
    }

    // Shows or hides the tab menu following the ad page's scroll events
    override fun postAttach(controller: Controller, view: View) {
        if (controller is AdPageController) {
            val tabMenuHost = controller.parentController as? TabMenuContainerHolder

            // A fresh job and scope are needed because preDetach cancelled the previous ones.
            tabMenuJob = SupervisorJob()
            tabMenuScope = CoroutineScope(tabMenuJob + Dispatchers.Main.immediate)

            tabMenuScope.launch {
                // distinctUntilChanged drops repeated equal states, so the menu is reworked only
                // when the scroll state changes.
                controller.scrollTabMenuStream().distinctUntilChanged().collect {
                    // Below the ad details, both the container and the inner tab view are reset to
                    // zero translation so the menu reappears in place. Otherwise the menu is
                    // removed from layout with GONE.
                    if (it.isScrollBelowAdDetails) {
                        tabMenuHost?.tabMenuContainerView?.translationY = 0F
                        tabMenuHost?.tabMenuContainerView?.tabMenuView?.translationY = 0F
                        tabMenuHost?.tabMenuContainerView?.shrinkPostingButton()
                        tabMenuHost?.tabMenuContainerView?.visibility = View.VISIBLE
                    } else {
                        tabMenuHost?.tabMenuContainerView?.visibility = View.GONE
                    }
                }
            }
        }
    }

    // Registers a page listener on the profile pager that shows the tab menu on page change
    override fun postCreateView(controller: Controller, view: View) {
        if (controller is LegacyProfileController) {
            val tabMenuHost = controller.parentController as? TabMenuContainerHolder
            pageChangeListener = TabPageChangeListener(tabMenuHost)

            controller.pager.addOnPageChangeListener(pageChangeListener as ViewPager.SimpleOnPageChangeListener)
        }
    }

    override fun preAttach(controller: Controller, view: View) {
        when (controller) {
            is AdPageController -> {
                val tabMenuHost = controller.parentController as? TabMenuContainerHolder
                tabMenuHost?.tabMenuContainerView?.setCartButtonVisibility(false)
                tabMenuHost?.tabMenuContainerView?.shrinkPostingButton()
                tabMenuHost?.tabMenuContainerView?.visibility = View.GONE
            }
            is LegacyProfileController -> {
                resetTabMenu(controller)
                // Removing before adding keeps the same listener from being registered twice when
                // the profile is attached again after postCreateView already added it.
                controller.pager.removeOnPageChangeListener(pageChangeListener as ViewPager.SimpleOnPageChangeListener)
                controller.pager.addOnPageChangeListener(pageChangeListener as ViewPager.SimpleOnPageChangeListener)
            }
            is CustomFeedController -> resetTabMenu(controller)
        }
    }

    // Stops the scroll collection of the ad page and unregisters the profile page listener
    override fun preDetach(controller: Controller, view: View) {
        when (controller) {
            is AdPageController -> {
                // Both calls end the same job, since the scope was built on tabMenuJob; the scroll
                // collection stops until the next postAttach.
                tabMenuJob.cancel()
                tabMenuScope.cancel()
            }
            is LegacyProfileController -> {
                // The listener stays in the field, so a later preAttach can register it again.
                controller.pager.removeOnPageChangeListener(pageChangeListener as ViewPager.SimpleOnPageChangeListener)
            }
        }
    }
}
