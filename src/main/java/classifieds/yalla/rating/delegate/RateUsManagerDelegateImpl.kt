/*
 * Runs the rate-us flow for a screen. attach asks the event manager to post a rate-us event, and
 * trackEvent listens on the SHOW_RATE_US queue and for results under code 51. Queue events open
 * the reply form with the caller's filter and feed. A rating result is tracked under the screen
 * name and then leads to the welcome screen.
 */
package classifieds.yalla.rating.delegate

import tracking.RatingTracker
import app.navigation.MultiModuleRouter
import results.ResultHandler
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.rating.RateUsEventManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import events.RateUsEvent
import rating.RatingResult

class RateUsManagerDelegateImpl(
    private val rateUsEventManager: RateUsEventManager,
    private val eventBus: EventBus,
    private val resultHandler: ResultHandler,
    private val multiModuleRouter: MultiModuleRouter,
    private val commonAnalyticsProvider: RatingTracker
) : RateUsManagerDelegate {

    /**
     * Holds the current queue collector, so a later trackEvent call can cancel it before starting
     * another.
     */
    private var subscriptionJob: Job? = null

    override fun attach(scope: CoroutineScope) {
        scope.launch {
            rateUsEventManager.postRateUnEventIfNeed()
        }
    }

    override fun trackEvent(scope: CoroutineScope, analyticsScreen: String, filterModel: FilterModel, feed: String, feedId: String) {
        // Cancelling first keeps repeated calls from leaving several collectors on the same queue.
        subscriptionJob?.cancel()
        subscriptionJob = scope.launch {
            eventBus.observe(
                QueueRegistry.getOrCreateQueue(
                    key = "SHOW_RATE_US",
                    itemClass = RateUsEvent::class.java
                )
            ).collectReplayQueue {
                multiModuleRouter.goToReplyForm(filterModel, feed, feedId)
            }
        }
        // Results delivered under code 51 carry the chosen rating
        resultHandler.listenForResult(51) {
            sendRateUsEvent(analyticsScreen, it)
        }
    }

    private fun sendRateUsEvent(screen: String, result: Any?) {
        // Results of any other type are ignored, with no tracking and no navigation.
        if (result is RatingResult) {
            commonAnalyticsProvider.track(screen = screen, rating = result.rating.toString())
            multiModuleRouter.goToWelcome()
        }
    }
}
