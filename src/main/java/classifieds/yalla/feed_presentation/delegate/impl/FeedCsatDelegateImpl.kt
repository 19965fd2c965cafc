/*
 * Builds the feed's customer-satisfaction rating state and reacts to the user's actions on it.
 * createCsatStateModel reads visibility into one shared flag and wraps that flag in a
 * FeedCsatState. onRatingClick, onCsatClose and onCsatShown then send analytics and either route
 * to another screen or call the use cases. A screen result stored under this instance's key sets
 * the flag to false, so observeHideResult must be called before that result arrives.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import app.hash.HashUtil as AppHashUtil
import bindings.CsatCollector as CsatIsVisibleProvider
import app.location2.CsatTracker
import app.navigation.MultiModuleRouter
import results.ResultHandler
import app.scope.AppCoroutineScope
import classifieds.yalla.feed_presentation.model.FeedCsatType
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.rating.csat.domain.use_case.CsatClearUseCase
import classifieds.yalla.rating.csat.domain.use_case.CsatHistoryUseCase
import classifieds.yalla.rating.csat.domain.use_case.CsatLoadUseCase
import classifieds.yalla.rating.csat.domain.use_case.CsatSubmitUseCase
import delegates.CsatDelegate
import feed.search.model.FeedCsatState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FeedCsatDelegateImpl(
    private val csatIsVisibleUseCaseProvider: CsatIsVisibleProvider,
    private val hideCsatUseCase: CsatClearUseCase,
    private val increaseCsatCounterUseCase: CsatHistoryUseCase,
    private val getCsatCounterUseCase: CsatLoadUseCase,
    private val delayCsatVisibilityUseCase: CsatSubmitUseCase,
    private val appCoroutineScope: AppCoroutineScope,
    private val analytics: CsatTracker,
    private val multiModuleRouter: MultiModuleRouter,
    private val screenResultHandler: ResultHandler
) : CsatDelegate {
    /**
     * One flag shared by every FeedCsatState this delegate returns. Writes from onCsatClose or
     * from a screen result reach all of them, and each createCsatStateModel call overwrites the
     * flag.
     */
    private val visibleState = MutableStateFlow(false)

    suspend fun createCsatStateModel(
        isHome: Boolean,
        screen: String,
        query: String,
        feed: String,
        feedId: String,
        filter: FilterModel
    ): FeedCsatState {
        visibleState.value = csatIsVisibleUseCaseProvider.isCsatVisible()
        val type = when {
            isHome -> FeedCsatType.DEFAULT
            else -> FeedCsatType.SEARCH
        }
        // isHome is checked first, so query is ignored on home. For example, isHome=false with
        // query "car" gives "Full text search", and an empty query gives "Catalogue and filters
        // search".
        val product = when {
            isHome -> "Home search"
            query.isNotEmpty() -> "Full text search"
            else -> "Catalogue and filters search"
        }
        return FeedCsatState(
            visibleState = visibleState,
            type = type,
            source = "app_buyer",
            product = product,
            feature = "Logic feeds_id/ad_type/scoring",
            screen = screen,
            feed = feed,
            feedId = feedId,
            filter = filter
        )
    }

    override fun onRatingClick(model: FeedCsatState, position: Int) {
        analytics.trackCsatShown(model.screen, model.feed, model.feedId, model.filter, model.source, model.optFields)
        // The first argument is the key combineHash(6776, this), the same key that
        // observeHideResult and clearHideResult use, so the screen's result is tied to this
        // delegate instance.
        multiModuleRouter.goToPostAd(
            AppHashUtil.combineHash(6776, this),
            model.type,
            model.source,
            model.product,
            model.feature,
            position,
            model.filter,
            model.feed,
            model.feedId,
            model.screen,
            model.optFields
        )
    }

    override fun observeHideResult() {
        // Any result delivered for this screen hides the rating block
        screenResultHandler.observeResult(AppHashUtil.combineHash(6776, this)) {
            visibleState.value = false
        }
    }

    /**
     * Removes whatever result is stored under this instance's key.
     */
    override fun clearHideResult() {
        screenResultHandler.clearResult(AppHashUtil.combineHash(6776, this))
    }

    override fun onCsatClose(model: FeedCsatState) {
        // Runs in the application scope, so the work is not tied to the screen's lifetime. The
        // flag is set to false only after the earlier calls in this coroutine return.
        appCoroutineScope.launch {
            analytics.trackCsatHidden(model.screen, model.feed, model.feedId, model.filter, model.source, model.optFields)
            hideCsatUseCase.clear()
            delayCsatVisibilityUseCase.submit()
            visibleState.value = false
        }
    }

    override fun onCsatShown(model: FeedCsatState) {
        analytics.trackCsatViewed(model.screen, model.feed, model.feedId, model.filter, model.source, model.optFields)
        // The view is tracked at once, outside the coroutine. After fetch, the loaded count
        // decides the outcome: a count of 3 or more calls submit, and 0 to 2 does nothing.
        appCoroutineScope.launch {
            increaseCsatCounterUseCase.fetch()
            val count = getCsatCounterUseCase.load()
            if (count > 2) {
                delayCsatVisibilityUseCase.submit()
            }
        }
    }

    companion object

}
