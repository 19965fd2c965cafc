/*
 * Sends tab-level navigation commands on top of BaseAppRouter's sendCommand and navigateToScreen.
 * Tab switches are SwitchTab commands keyed by the same strings TabMenuNavigator and
 * TabControllerFactory understand, sometimes followed by ClearBackstack. Ad-page navigation picks
 * a screen from the ad's state and a feature flag.
 */
package classifieds.yalla.shared.navigation

import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.my.MyAdPageScreen
import classifieds.yalla.features.ad.page.my.edit.AdEditScreen
import classifieds.yalla.features.ad.page.my.rejected.presentation.ComposeAdPageNavigationScreen
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.tracking.analytics.AdjustAnalytics
import classifieds.yalla.features.tracking.analytics.PostingAnalytics
import classifieds.yalla.feed_presentation.ui.home.HomeFeedBundle
import classifieds.yalla.profile_presentation.ui.profile.ProfileBundle
import conductor.router.commands.ClearBackstack
import conductor.router.commands.SwitchTab
import dispatchers.CoroutineDispatchers
import experiments.ExperimentsResolver
import kotlinx.coroutines.launch
import app.scope.AppCoroutineScope

class TabMenuRouter(
    private val appCoroutineScope: AppCoroutineScope,
    adjustAnalytics: AdjustAnalytics,
    postingAnalytics: PostingAnalytics,
    experimentsResolver: ExperimentsResolver,
    countryManager: CountryManager,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val compositeFlagStateResolver: CompositeFlagStateResolver
) : BaseAppRouter(
    adjustAnalytics,
    postingAnalytics,
    experimentsResolver,
    countryManager,
    compositeFlagStateResolver,
    coroutineDispatchers
) {

    /**
     * Switches to the home tab with a fresh HomeFeedBundle, then clears the backstack. The two
     * commands are sent in this order.
     */
    // The tab navigator handles the back command: it pops the current tab's stack.
    fun handleBackPress() = exit()

    fun navigateToHomeTab() {
        sendCommand(SwitchTab("home_tab", HomeFeedBundle()))
        sendCommand(ClearBackstack())
    }

    /**
     * The switch is sent before the clear, so when TabMenuNavigator runs ClearBackstack as a
     * router command, it acts on the profile tab's child router.
     */
    fun navigateToProfileTab() {
        sendCommand(SwitchTab("my_profile_tab", ProfileBundle()))
        sendCommand(ClearBackstack())
    }

    fun navigateToMyAdPage(args: AdPageBundle) {
        val ad = args.ad
        // Freedom and rejected ads open their ad page, the rest open the editor
        when {
            ad.isFreedom || ad.isRejected -> {
                // For freedom or rejected ads the screen is chosen inside a coroutine on the main
                // dispatcher, so navigation may happen after this method returns. A rejected ad
                // gets ComposeAdPageNavigationScreen only while REJECTED_SCREEN is enabled, and
                // MyAdPageScreen otherwise. Opening the editor is immediate.
                appCoroutineScope.launch(coroutineDispatchers.main) {
                    if (ad.isRejected && compositeFlagStateResolver.isEnabled(FeatureFlag.REJECTED_SCREEN)) {
                        navigateToScreen(ComposeAdPageNavigationScreen(args))
                    } else {
                        navigateToScreen(MyAdPageScreen(args))
                    }
                }
            }
            else -> navigateToScreen(AdEditScreen(args))
        }
    }

    fun showTabWithArgs(
        screenKey: String,
        transitionData: Any?,
        reset: Boolean = false
    ) {
        // reset becomes SwitchTab's resetHost, which TabMenuNavigator passes to
        // switchChildRouterForTab.
        sendCommand(SwitchTab(screenKey, transitionData, reset))
    }

    fun showTab(screenKey: String, reset: Boolean = false) {
        // With null transition data, TabControllerFactory builds a default bundle for the tab.
        sendCommand(SwitchTab(screenKey, null, reset))
    }

}
