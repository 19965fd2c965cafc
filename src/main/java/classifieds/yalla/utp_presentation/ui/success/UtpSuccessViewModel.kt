/*
 * Drives the success screen and hands most behaviour to the injected delegates through Kotlin
 * interface delegation, so calls such as trackScreen, bindFeed and trackUtpClosed run the
 * delegates' code. Creation tracks the screen, sets up ad actions, binds the thank-you feed and
 * starts the timer from the bundle. Attaching wires cart paging into presenterScope. Each button
 * tracks an event before navigating back.
 */
package classifieds.yalla.utp_presentation.ui.success

import classifieds.yalla.ads_presentation.delegate.AdActionsDelegate
import classifieds.yalla.ads_presentation.delegate.AdCartDelegate
import classifieds.yalla.feed_presentation.model.FeedTypeModel
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.utp_presentation.delegate.UtpTimerDelegate
import app.cart.CartFeedActions
import app.navigation.MultiModuleRouter
import app.navigation.ScreenNavigator
import feed.items.FeedCartAnalyticsDelegate
import feed.items.FeedView
import kotlinx.coroutines.launch

class UtpSuccessViewModel(
    private val multiModuleRouter: MultiModuleRouter,
    private val utpTimerDelegate: UtpTimerDelegate,
    private val appRouter: ScreenNavigator,
    private val utpAnalyticsDelegate: CartFeedActions,
    private val adActionDelegate: AdActionsDelegate,
    private val adCartDelegate: AdCartDelegate,
    private val feedCartFeedDelegate: FeedView,
    private val feedCartAnalyticsDelegate: FeedCartAnalyticsDelegate
) : BaseViewModel(),
    UtpTimerDelegate by utpTimerDelegate,
    CartFeedActions by utpAnalyticsDelegate,
    AdActionsDelegate by adActionDelegate,
    AdCartDelegate by adCartDelegate,
    FeedView by feedCartFeedDelegate,
    FeedCartAnalyticsDelegate by feedCartAnalyticsDelegate {

    /**
     * setBundle must run before onCreate's timer coroutine reads this, or the lateinit access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: UtpSuccessBundle

    override fun onAttachView() {
        super.onAttachView()
        setCartPagingData(presenterScope)
    }

    override fun onCreate() {
        super.onCreate()
        trackScreen("utp_screen")
        // The feed argument is left at its default value
        onCreateAdActions(
            presenterScope,
            "utp_screen",
            FilterModel(),
            0,
            "",
            "cart_feed",
            "listing"
        )
        bindFeed(presenterScope, FeedTypeModel.ThankYou)
        startTimer()
    }

    override fun onDestroy() {
        reset()
        super.onDestroy()
    }

    private fun startTimer() {
        presenterScope.launch {
            // A count of zero or less starts no timer, while 30 seconds is passed on as 30 to the
            // one-argument startTimer.
            bundle.seconds.takeIf { it > 0 }?.let { startTimer(it) }
        }
    }

    fun onCloseClick() {
        trackUtpClosed()
        appRouter.popScreen()
        multiModuleRouter.goBack()
    }

    fun onContinueClick() {
        trackUtpShown()
        // Unlike close and done, continue pops no appRouter screen and leaves the multi-module
        // router in its loading state.
        multiModuleRouter.goBack()
        multiModuleRouter.setLoading(true)
    }

    fun onDoneClick() {
        trackUtpStart()
        appRouter.popScreen()
        multiModuleRouter.goBack()
    }

    fun setBundle(bundle: UtpSuccessBundle) {
        this.bundle = bundle
    }
}
