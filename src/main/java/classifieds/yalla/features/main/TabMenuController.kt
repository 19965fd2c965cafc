/*
 * Hosts the app's bottom tab menu: it builds the layout, wires tab, posting and cart clicks to the
 * presenter, and hands child screen navigation to a TabMenuNavigator. The navigator is created
 * once the context is available and is registered with the result router while the view is bound;
 * it is unregistered when the view is destroyed. The selected tab survives recreation through the
 * instance state bundle and is reported back to the presenter. A one-time system bar style is
 * applied after a controller change or a tab refresh, but only once the posting showcase overlay
 * is no longer showing.
 */
package classifieds.yalla.features.main

import classifieds.yalla.shared.compose.widgets.SetSystemUiTabMenu
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import badge.AppBadge
import app.location2.LifecycleListener
import app.navigation.ResultRouter
import app.resources4.StringResources
import toast.Toaster
import classifieds.yalla.efficiency.data.storage.IntHolder
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.profile_presentation.ui.profile.ProfileCallbacks
import classifieds.yalla.shared.conductor.MvpController
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.features.feed.AdModel
import app.screens.ShareScreen
import classifieds.yalla.shared.navigation.bundles.ShareBundle
import classifieds.yalla.shared.navigation.TabMenuNavigator
import classifieds.yalla.shared.navigation.bundles.TabMenuBundle
import classifieds.yalla.shared.utils.Throttler
import classifieds.yalla.shared.widget.ShowCaseTarget
import classifieds.yalla.shared.widgets.tab.TabListener
import classifieds.yalla.shared.widgets.tab.TabMenuContainerView
import classifieds.yalla.shared.widgets.tab.TabView
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.bluelinelabs.conductor.RouterTransaction
import systembar.applyActivityBarStyle

/**
 * Holds tab menu.
 *
 */
internal class TabMenuController(
        private val bundle: TabMenuBundle,
        presenter: TabMenuPresenter,
        private val tabMenuAnalytics: TabBarAnalytics,
        private val toaster: Toaster,
        private val countryManager: CountryManager,
        private val navigatorHolder: ResultRouter,
        private val efficiencyProfileUnreadCounterStorage: IntHolder,
        private val userStorage: UserStorage,
        private val resStorage: LocalizedResources
) : MvpController<TabMenuPresenter>(presenter,bundle), TabMenuView, TabMenuContainerHolder, ProfileCallbacks, LifecycleListener {

    /**
     * Assigned in inflateView; every view method and the showcase listener read it, so none of
     * them may run before the view is inflated.
     */
    private lateinit var layout: TabMenuControllerLayout
    /**
     * Created in onContextAvailable; onBindView, state saving and back handling all use it, so the
     * context must be available before the view is bound.
     */
    private lateinit var navigator: TabMenuNavigator

    /**
     * Stays true until the bar style has been applied once; applyTheme clears it.
     */
    private var themePending = true
    /**
     * Holds -1 until onRestoreInstanceState copies in the saved tab; onContextAvailable passes it
     * to the presenter.
     */
    private var currentlySelectedId: Int = -1

    companion object {
        private const val KEY_STATE_CURRENTLY_SELECTED_ID = "key_state_currently_selected_id"
    }

    /**
     * One-shot listener that places the showcase highlight over the posting button once layout has
     * produced real bounds.
     */
    private val showcaseLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
            object: ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val parentBounds = Rect()
                    val viewBounds = Rect()
                    // Both rects are in global coordinates, so subtracting the showcase's left and
                    // top gives the button centre in the showcase's own space. For example, a
                    // button spanning x 100..200 and y 1700..1800 under a showcase whose top is at
                    // 50 gives centre (150, 1700) and radius 50.
                    layout.showcaseView.getGlobalVisibleRect(parentBounds)
                    layout.tabMenu.postingButton.getGlobalVisibleRect(viewBounds)

                    val showcaseView = layout.showcaseView
                    showcaseView.setTarget(ShowCaseTarget(
                            viewBounds.centerX() - parentBounds.left,
                            viewBounds.centerY() - parentBounds.top,
                            viewBounds.width() / 2,
                            resStorage.getString(StringResources.all_showcase_new),
                            resStorage.getString(StringResources.freedom_onboard_tip)
                    ))
                    showcaseView.visibility = View.VISIBLE
                    showcaseView.setOnClickListener { presenter.onShowcaseDismiss() }
                    // Unregisters itself so the target is computed once per registration rather
                    // than on every layout pass.
                    layout.tabMenu.postingButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }

    override fun refreshTabs() {
        // Hiding the showcase first lets applyTheme go ahead instead of returning early.
        layout.showcaseView.visibility = View.GONE
        applyTheme()
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        navigator = TabMenuNavigator(activity as FragmentActivity, presenter.experimentsState)
        presenter.setSelectedTab(currentlySelectedId)
    }

    override fun setupPresenter() {
        presenter.setTabMenuBundle(bundle)
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        navigator.attach(this, layout)
        navigatorHolder.register(navigator)
        layout.tabMenu.setupIcon(countryManager.isCurrentCountryEnabled())
        if (countryManager.isCurrentCountryEnabled())  {
            layout.tabMenu.setPostingButtonTitle(resStorage.getString(StringResources.freedom__donate_items))
            layout.tabMenu.tabMenuView.setPostingTitle(resStorage.getString(StringResources.freedom__donate_items))
        }
        layout.tabMenu.setOnPostingClickListener { presenter.onTabSelected(it as Int) }
        layout.tabMenu.setOnCartClickListener {
            // Does nothing when the navigator has no child router or its back stack is empty;
            // otherwise the presenter gets the controller on top.
            navigator.childRouter?.let { childRouter ->
                val topEntry = childRouter.backstack.lastOrNull()
                topEntry?.controller?.let { presenter.onCartSelected(it) }
            }
        }
        layout.tabMenu.setIsUserLoggedCallback {
            userStorage.isLoggedIn()
        }
        layout.tabMenu.setOnTabClickListener(object : TabListener {

            override fun onTabSelected(index: Int, tab: TabView) {
                presenter.onHomeTabSelected(index)
            }

            override fun onTabReselected(index: Int, tab: TabView) {
                // Throttled so that rapid repeated taps on the current tab do not fire analytics
                // and navigation many times.
                Throttler.execute {
                    navigator.childRouter?.let { childRouter ->
                        val topEntry2: RouterTransaction? = childRouter.backstack.lastOrNull()

                        // Analytics run only when a top controller exists, but
                        // presenter.onTabSelected still runs either way.
                        topEntry2?.controller?.let { ctrl ->
                            tabMenuAnalytics.trackTabBarTap(ctrl,
                                    navigator.selectedTab,
                                    index,
                                    tab.badgeCount,
                                    efficiencyProfileUnreadCounterStorage.value
                            )
                        }
                    }
                    presenter.onTabSelected(index)
                }
            }
        })
    }

    override fun onDestroyView(view: View) {
        // Undoes the registration made in onBindView so the result router does not keep a
        // navigator for a destroyed view.
        navigatorHolder.dismiss()
        navigator.clearHost()
        super.onDestroyView(view)
    }
    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the navigator's live selection, not currentlySelectedId, because the field is only
        // read at context time.
        outState.putInt(KEY_STATE_CURRENTLY_SELECTED_ID, navigator.selectedTab)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        currentlySelectedId = savedInstanceState.getInt(KEY_STATE_CURRENTLY_SELECTED_ID)
    }

    override fun onSaveViewState(view: View, outState: Bundle) {
        navigator.saveState(view, outState)
        super.onSaveViewState(view, outState)
    }

    override fun onRestoreViewState(view: View, savedViewState: Bundle) {
        super.onRestoreViewState(view, savedViewState)
        // The navigator must restore its own state before its selectedTab is read and pushed to
        // the presenter.
        navigator.restoreState(view, savedViewState)
        presenter.setSelectedTab(navigator.selectedTab)
    }

    override fun getCurrentTitle(): String {
        // Takes the controller on top of the child back stack; any missing link (no router, empty
        // stack, no name) yields an empty title.
        val router: RouterTransaction? = navigator.childRouter?.backstack?.lastOrNull()
        val currentTitle = router?.controller?.let {
            tabMenuAnalytics.getTabName(it, navigator.selectedTab)
        }
        return currentTitle ?: ""
    }
    
    

    /**
     * Pushes the given count to the launcher icon badge through AppBadge.
     */
    private fun updateAppBadge(chatsCount: Int) {
        try {
            AppBadge.update(applicationContext, chatsCount)
        } catch (th: Exception) {

        }
    }

    override fun showSelectedTab(selectedTabId: Int) {
        layout.tabMenu.tabMenuView.setChatsBadge(selectedTabId)
        updateAppBadge(selectedTabId)
    }

    override fun showChatBadge(visible: Boolean) {
        layout.tabMenu.tabMenuView.chatsTab.setBadgeVisibility(visible)
    }

    override fun showFavoritesBadge(visible: Boolean) {
        layout.tabMenu.tabMenuView.favoritesTab.setBadgeVisibility(visible)
    }

    override fun showProfileBadge() {
        layout.tabMenu.tabMenuView.setProfileBadgeVisibility(true)
    }

    override fun hideShowcase() {
        layout.showcaseView.visibility = View.GONE
    }

    override fun showBalance(balance: String) {
        layout.tabMenu.tabMenuView.setProfileBalance(balance)
    }

    override fun showProfileTitle(title: String) {
        layout.tabMenu.tabMenuView.setProfileTitle(title)
    }

    override fun showTitle(title: String) {
        layout.tabMenu.tabMenuView.setProfileBalance(title)
    }

    override fun onRetry() {
        layout.tabMenu.showAll()
    }

    override fun onRefresh() {
        layout.tabMenu.hideAll()
    }

    override fun resetTabMenu() {
        layout.tabMenu.showWithPosting()
    }

    override fun expandTabMenu() {
        layout.tabMenu.hideWithPosting()
    }

    override fun getTabMenuContainerView(): TabMenuContainerView {
        return layout.tabMenu
    }

    override fun setCartBadge(favoritesCount: Int) {
        layout.tabMenu.tabMenuView.setFavoritesBadge(favoritesCount)
    }

    override fun setCartCount(count: Int) {
        layout.tabMenu.cartButton.count = count
    }

    override fun showError(errorText: String) {
        toaster.show(errorText)
    }

    override fun setProgressVisible(visible: Boolean) {
        layout.tabMenu.tabMenuView.setProfileBadgeVisibility(visible)
    }

    override fun setBottomBarVisible(visible: Boolean) {
        layout.tabMenu.setCartButtonVisibility(visible)
    }

    override fun showMessage(messageText: String) {
        toaster.show(messageText)
    }

    // An ad without a URL has nothing to share.
    override fun shareAd(ad: AdModel) {
        val url = ad.url ?: return
        // Sharing is a no-op when the controller is not attached to an activity.
        activity?.let { ShareScreen(ShareBundle(url), resStorage).onActivityAvailable(it) }
    }

    /**
     * Back handling is delegated wholly to the navigator, which decides from the child stack.
     */
    override fun onBackPressed() = navigator.handleBackPressed()

    // Applies the bar style once, as soon as the showcase is no longer visible.
    private fun applyTheme() {

        if (themePending) {
            // Returning here leaves the flag set, so a later refresh or controller change tries
            // again once the showcase is gone.
            if (layout.showcaseView.visibility == View.VISIBLE) {
                return
            }
            activity?.let {
                it.applyActivityBarStyle(1, 1)
            }
            themePending = false
        }
    }

    /**
     * Runs after each controller transition, which gives applyTheme a chance once the view is
     * attached.
     */
    override fun onChangeEnded(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeEnded(changeHandler, changeType)
        applyTheme()
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        // Must be assigned before anything else touches layout; onBindView and the showcase
        // listener rely on it.
        layout = TabMenuControllerLayout(container.context)

        // A Compose host added as an extra child of the layout, rendering SetSystemUiTabMenu.
        val tabBarComposeView = ComposeView(container.context).apply {
            setContent {
                SetSystemUiTabMenu()
            }
        }

        layout.addView(tabBarComposeView)

        // Fills the container in both directions so the tab menu and overlays span the whole
        // screen.
        layout.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        return layout
    }
}
