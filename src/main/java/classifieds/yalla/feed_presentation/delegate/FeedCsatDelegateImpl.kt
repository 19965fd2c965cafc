/*
 * Drives a satisfaction-rating prompt shown in a feed. createCsatStateModel sets one shared state
 * flow from the visibility provider and returns that same flow inside the model. Later writes by
 * hideCsat or by a screen result therefore reach whoever observes the model. View, close and
 * submit events are tracked through the analytics helper with the model's fields.
 */
package classifieds.yalla.feed_presentation.delegate

import results.ResultHandler
import router.MultiModuleRouter
import scope.AppCoroutineScope
import csat.FeedCsatModel
import classifieds.yalla.feed_presentation.model.FeedCsatType
import classifieds.yalla.feed_presentation.provider.CsatIsVisibleUseCaseProvider
import classifieds.yalla.feed_presentation.provider.FeedCsatAnalytics
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.rating.csat.domain.use_case.DelayCsatVisibilityUseCase
import classifieds.yalla.rating.csat.domain.use_case.GetCsatCounterUseCase
import classifieds.yalla.rating.csat.domain.use_case.HideCsatUseCase
import classifieds.yalla.rating.csat.domain.use_case.IncreaseCsatCounterUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FeedCsatDelegateImpl(
    private val csatIsVisibleUseCaseProvider: CsatIsVisibleUseCaseProvider,
    private val hideCsatUseCase: HideCsatUseCase,
    private val increaseCsatCounterUseCase: IncreaseCsatCounterUseCase,
    private val getCsatCounterUseCase: GetCsatCounterUseCase,
    private val delayCsatVisibilityUseCase: DelayCsatVisibilityUseCase,
    private val appCoroutineScope: AppCoroutineScope,
    private val analytics: FeedCsatAnalytics,
    private val multiModuleRouter: MultiModuleRouter,
    private val screenResultHandler: ResultHandler
) : FeedCsatDelegate {
    /**
     * Shared by every model built here, so hiding sets one flag for all of them. It starts false
     * until a model is built.
     */
    private val visibilityFlow = MutableStateFlow(false)

    override fun onRatingSubmitted(model: FeedCsatModel, position: Int) {
        with(model) {
            analytics.trackRatingSubmitted(screen, searchName, feedId, appName, adType, scoring)
            multiModuleRouter.openCsat(type, adType, query, filterModel, position, appName, searchName, feedId, screen, scoring)
        }
    }

    override fun openRatingScreen() {
        screenResultHandler.unsubscribe(6776)
    }

    override suspend fun createCsatStateModel(
        isHome: Boolean,
        feedId: String,
        query: String,
        adType: String,
        adScoring: String,
        filterModel: FilterModel
    ): FeedCsatModel {
        // Re-read on every build, so an earlier hide is overridden if the provider reports visible
        // again.
        visibilityFlow.value = csatIsVisibleUseCaseProvider.isVisible()
        val type = if (isHome) FeedCsatType.DEFAULT else FeedCsatType.SEARCH
        // isHome is checked first, so a home feed with a non-empty query still gets "Home search".
        // A non-home feed with an empty query gets the catalogue label.
        val searchName = when {
            isHome -> "Home search"
            query.isNotEmpty() -> "Full text search"
            else -> "Catalogue and filters search"
        }
        return FeedCsatModel(
            visibilityFlow, type, "app_buyer", searchName, "Logic feeds_id/ad_type/scoring",
            feedId, adType, adScoring, filterModel
        )
    }

    override fun hideCsat(model: FeedCsatModel) {
        // Runs on the app-wide scope, so the work is not tied to the feed screen. The flow is
        // cleared only after both use cases return.
        appCoroutineScope.launch {
            with(model) {
                analytics.trackCsatClosed(screen, searchName, feedId, appName, adType, scoring)
            }
            hideCsatUseCase.execute()
            delayCsatVisibilityUseCase.execute()
            visibilityFlow.value = false
        }
    }

    override fun onCsatViewed(model: FeedCsatModel) {
        with(model) {
            analytics.trackCsatViewed(screen, searchName, feedId, appName, adType, scoring)
        }
        appCoroutineScope.launch {
            // The increment finishes before the read below, so the third view (count 3) is the
            // first to trigger the delay.
            increaseCsatCounterUseCase.execute()
            // Postpone the rating once it has been viewed more than twice
            if (getCsatCounterUseCase.execute() > 2) {
                delayCsatVisibilityUseCase.execute()
            }
        }
    }

    override fun registerResultHandler() {
        // Any result under key 6776 hides the prompt, and its payload is ignored.
        screenResultHandler.subscribe(6776) { resetVisibility(it) }
    }

    private fun resetVisibility(result: Any?) {
        visibilityFlow.value = false
    }
}
