/*
 * Handles taps, closes and views of CSAT rows in a paginated feed. Each callback launches work in
 * a private scope. It first tracks analytics against the feed dispatcher's current state, then
 * opens the CSAT dialog, removes CSAT rows, or calls the counter and visibility use cases. Until
 * setFeedDispatcher stores a handler, tracking and row removal are skipped, but navigation and the
 * use-case calls still run. Dialog results return through the result handler under a request code
 * built from this delegate.
 */
package classifieds.yalla.features.csat.presentation.delegate

import app.analytics.csat.CsatAnalyticsTracker
import app.csat.render.CsatCallback
import app.hash.HashUtil
import classifieds.yalla.features.csat.presentation.dialog.CsatDialogBundle
import classifieds.yalla.features.csat.presentation.dialog.CsatDialogScreen
import classifieds.yalla.rating.csat.domain.use_case.CsatClearUseCase
import classifieds.yalla.rating.csat.domain.use_case.CsatHistoryUseCase
import classifieds.yalla.rating.csat.domain.use_case.CsatLoadUseCase
import classifieds.yalla.rating.csat.domain.use_case.CsatSubmitUseCase
import classifieds.yalla.shared.core.exception.handleUncaught
import classifieds.yalla.shared.navigation.AppRouter
import dispatchers.CoroutineDispatchers
import csat.CsatFeed
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import pagination.FeedStateHandler
import pagination.PaginationHolder
import results.ResultHandler

class CsatItemCallbackDelegate(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val appRouter: AppRouter,
    private val hideCsatUseCase: CsatClearUseCase,
    private val increaseCsatCounterUseCase: CsatHistoryUseCase,
    private val getCsatCounterUseCase: CsatLoadUseCase,
    private val delayCsatVisibilityUseCase: CsatSubmitUseCase,
    private val analytics: CsatAnalyticsTracker,
    private val screenResultHandler: ResultHandler
) : CsatCallback, CoroutineScope {

    /**
     * Stays null until setFeedDispatcher stores a matching handler, and every callback reads it.
     */
    private var feedDispatcher: FeedStateHandler<PaginationHolder>? = null
    /**
     * SupervisorJob keeps one failed callback from cancelling the others. Work starts on the
     * default dispatcher, and uncaught errors go to CsatExceptionHandler.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + coroutineDispatchers.default + CsatExceptionHandler() + CoroutineName("CsatItemScope")
    )

    fun setFeedDispatcher(dispatcher: Any) {
        // The safe cast checks only FeedStateHandler because the type argument is erased. Any
        // other object leaves the field null.
        this.feedDispatcher = dispatcher as? FeedStateHandler<PaginationHolder>
    }

    override fun onCsatClicked(item: CsatFeed, step: Int) {
        // Tracking reads only the first emitted feed state, so it records the feed and filter as
        // they stand at the tap.
        launch {
            feedDispatcher
                ?.feedViewStateStream()
                ?.first()
                ?.apply {
                    analytics.trackSelect(
                        screen = item.screen, feed = paginationBundle.meta?.feed, feedId = paginationBundle.meta?.feedId,
                        queries = feedDispatcher?.filter, source = item.source, fields = item.optFields
                    )
                }
            // Navigation runs on the main dispatcher. The bundle's feed and feedId are read again
            // from the stream's first value.
            withContext(coroutineDispatchers.main) {
                appRouter.navigateToScreen(
                    CsatDialogScreen(
                        CsatDialogBundle(
                            requestCode = HashUtil.combineHash(6776, this@CsatItemCallbackDelegate),
                            type = item.type,
                            source = item.source,
                            product = item.product,
                            feature = item.feature,
                            selected = step,
                            filter = feedDispatcher?.filter,
                            feed = feedDispatcher?.feedViewStateStream()?.first()?.paginationBundle?.meta?.feed,
                            feedId = feedDispatcher?.feedViewStateStream()?.first()?.paginationBundle?.meta?.feedId,
                            screen = item.screen,
                            optFields = item.optFields
                        )
                    )
                )
            }
        }
        // Registered directly rather than inside the launch, under the same combineHash(6776,
        // this) key the dialog bundle carries as requestCode. A result from that dialog therefore
        // runs removeCsatFeedItem. Each click adds another listener.
        screenResultHandler.addResultListener(HashUtil.combineHash(6776, this)) {
            launch { removeCsatFeedItem() }
        }
    }

    override fun onCsatClosed(item: CsatFeed) {
        launch {
            feedDispatcher
                ?.feedViewStateStream()
                ?.first()
                ?.apply {
                    analytics.trackClose(
                        screen = item.screen, feed = paginationBundle.meta?.feed, feedId = paginationBundle.meta?.feedId,
                        queries = feedDispatcher?.filter, source = item.source, fields = item.optFields
                    )
                }
            // Runs in sequence after tracking: the CSAT rows leave the feed first, then
            // hideCsatUseCase.clear and delayCsatVisibilityUseCase.submit are called.
            removeCsatFeedItem()
            hideCsatUseCase.clear()
            delayCsatVisibilityUseCase.submit()
        }
    }

    override fun onCsatViewed(item: CsatFeed) {
        launch {
            feedDispatcher
                ?.feedViewStateStream()
                ?.first()
                ?.apply {
                    analytics.trackView(
                        screen = item.screen, feed = paginationBundle.meta?.feed, feedId = paginationBundle.meta?.feedId,
                        queries = feedDispatcher?.filter, source = item.source, fields = item.optFields
                    )
                }
            // fetch completes before load is read. If load returns 3, submit runs; if it returns 2
            // or less, it does not.
            increaseCsatCounterUseCase.fetch()
            if (getCsatCounterUseCase.load() > 2) {
                delayCsatVisibilityUseCase.submit()
            }
        }
    }

    private suspend fun removeCsatFeedItem() = withContext(coroutineDispatchers.main) { // the feed takes its states on the main thread
        val dispatcher = feedDispatcher ?: return@withContext
        // Every CsatFeed row is removed, not only the one acted on. If only CSAT rows
        // remain, an empty list is dispatched.
        val newDataSet = dispatcher.feedViewStateStream().first().paginationBundle.data.filter {
            it !is CsatFeed
        }
        // createState wraps the filtered list in a new state, and dispatchState hands that state
        // to the dispatcher.
        dispatcher.dispatchState(dispatcher.createState(newDataSet))
    }

    /**
     * Points the CoroutineScope interface at the private scope, so every bare launch in this class
     * runs under its SupervisorJob, dispatcher and handler.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Registered under the CoroutineExceptionHandler key, so the scope sends uncaught failures of
     * launched coroutines here and on to handleUncaught.
     */
    private class CsatExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) =
            handleUncaught(exception)
    }
}
