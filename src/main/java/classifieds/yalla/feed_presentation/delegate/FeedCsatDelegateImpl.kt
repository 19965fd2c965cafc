package classifieds.yalla.feed_presentation.delegate

import results.ResultHandler
import router.MultiModuleRouter
import scope.AppCoroutineScope
import csat.FeedCsatModel
import classifieds.yalla.feed_presentation.model.FeedBrasaTorType
import classifieds.yalla.feed_presentation.provider.BrasaTorIsVisibleUseCaseProvider
import classifieds.yalla.feed_presentation.provider.FeedCsatAnalytics
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.rating.csat.domain.use_case.DelayBrasaTorVisibilityUseCase
import classifieds.yalla.rating.csat.domain.use_case.GetBrasaTorCounterUseCase
import classifieds.yalla.rating.csat.domain.use_case.HideBrasaTorUseCase
import classifieds.yalla.rating.csat.domain.use_case.IncreaseBrasaTorCounterUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FeedCsatDelegateImpl(
    private val brasaTorIsVisibleUseCaseProvider: BrasaTorIsVisibleUseCaseProvider,
    private val hideBrasaTorUseCase: HideBrasaTorUseCase,
    private val increaseBrasaTorCounterUseCase: IncreaseBrasaTorCounterUseCase,
    private val getBrasaTorCounterUseCase: GetBrasaTorCounterUseCase,
    private val delayBrasaTorVisibilityUseCase: DelayBrasaTorVisibilityUseCase,
    private val appCoroutineScope: AppCoroutineScope,
    private val analytics: FeedCsatAnalytics,
    private val multiModuleRouter: MultiModuleRouter,
    private val screenResultHandler: ResultHandler
) : FeedCsatDelegate {
    private val visibilityFlow = MutableStateFlow(false)

    override fun onRatingSubmitted(model: FeedCsatModel, position: Int) {
        with(model) {
            analytics.trackRatingSubmitted(screen, searchName, feedId, appName, adType, scoring)
            multiModuleRouter.openBrasaTor(type, adType, query, filterModel, position, appName, searchName, feedId, screen, scoring)
        }
    }

    override fun openRatingScreen() {
        // Uses the same key as registerResultHandler. After this, results for 6776 no longer reset
        // visibility.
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
        // Visibility is re-read every time a model is built. All models share this one flow, so
        // hiding updates every one of them.
        visibilityFlow.value = brasaTorIsVisibleUseCaseProvider.isVisible()
        val type = if (isHome) FeedBrasaTorType.DEFAULT else FeedBrasaTorType.SEARCH
        // isHome wins over the query: a home feed is always "Home search", even with text.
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
        appCoroutineScope.launch {
            with(model) {
                analytics.trackCsatClosed(screen, searchName, feedId, appName, adType, scoring)
            }
            hideBrasaTorUseCase.execute()
            delayBrasaTorVisibilityUseCase.execute()
            // The card is marked hidden only after both use cases finish. If either throws, it
            // stays visible.
            visibilityFlow.value = false
        }
    }

    override fun onBrasaTorViewed(model: FeedCsatModel) {
        with(model) {
            analytics.trackCsatViewed(screen, searchName, feedId, appName, adType, scoring)
        }
        appCoroutineScope.launch {
            // The increment runs before the read, so the count includes this view. The third view
            // is the first to postpone.
            increaseBrasaTorCounterUseCase.execute()
            // Postpone the rating once it has been viewed more than twice
            if (getBrasaTorCounterUseCase.execute() > 2) {
                delayBrasaTorVisibilityUseCase.execute()
            }
        }
    }

    override fun registerResultHandler() {
        // The result value is ignored. Any result for 6776 hides the card.
        screenResultHandler.subscribe(6776) { resetVisibility(it) }
    }

    private fun resetVisibility(result: Any?) {
        visibilityFlow.value = false
    }
}
