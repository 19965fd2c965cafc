package classifieds.yalla.features.csat.presentation.delegate

import app.analytics.csat.CsatAnalyticsTracker
import app.csat.render.CsatCallback
import app.hash.HashUtil
import classifieds.yalla.features.csat.presentation.dialog.BrasaTorDialogBundle
import classifieds.yalla.features.csat.presentation.dialog.BrasaTorDialogScreen
import classifieds.yalla.rating.csat.domain.use_case.BrasaTorClearUseCase
import classifieds.yalla.rating.csat.domain.use_case.BrasaTorHistoryUseCase
import classifieds.yalla.rating.csat.domain.use_case.BrasaTorLoadUseCase
import classifieds.yalla.rating.csat.domain.use_case.BrasaTorSubmitUseCase
import classifieds.yalla.shared.core.exception.handleUncaught
import classifieds.yalla.shared.navigation.AppRouter
import dispatchers.CoroutineDispatchers
import csat.BrasaTorFeed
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

class BrasaTorItemCallbackDelegate(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val appRouter: AppRouter,
    private val hideBrasaTorUseCase: BrasaTorClearUseCase,
    private val increaseBrasaTorCounterUseCase: BrasaTorHistoryUseCase,
    private val getBrasaTorCounterUseCase: BrasaTorLoadUseCase,
    private val delayBrasaTorVisibilityUseCase: BrasaTorSubmitUseCase,
    private val analytics: CsatAnalyticsTracker,
    private val screenResultHandler: ResultHandler
) : CsatCallback, CoroutineScope {

    private var feedDispatcher: FeedStateHandler<PaginationHolder>? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Uncaught errors go to
     * handleUncaught instead of crashing.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + coroutineDispatchers.default + CsatExceptionHandler() + CoroutineName("BrasaTorItemScope")
    )

    fun setFeedDispatcher(dispatcher: Any) {
        // Any other type leaves this null. Analytics is then skipped and removeCsatFeedItem
        // returns early, but navigation still runs.
        this.feedDispatcher = dispatcher as? FeedStateHandler<PaginationHolder>
    }

    override fun onBrasaTorClicked(item: BrasaTorFeed, step: Int) {
        launch {
            // first() reads only the current feed snapshot. Without a dispatcher the tracking call
            // is skipped and the launch carries on.
            feedDispatcher
                ?.feedViewStateStream()
                ?.first()
                ?.apply {
                    analytics.trackSelect(
                        screen = item.screen, feed = paginationBundle.meta?.feed, feedId = paginationBundle.meta?.feedId,
                        queries = feedDispatcher?.filter, source = item.source, fields = item.optFields
                    )
                }
            // feed and category below each read their own fresh snapshot of the stream.
            withContext(coroutineDispatchers.main) {
                appRouter.navigateToScreen(
                    BrasaTorDialogScreen(
                        BrasaTorDialogBundle(
                            requestCode = HashUtil.combineHash(6776, this@BrasaTorItemCallbackDelegate),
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
        // Any result posted under this key drops the CSAT rows from the feed. The removal is
        // launched in this delegate's own scope.
        screenResultHandler.addResultListener(HashUtil.combineHash(6776, this)) {
            launch { removeCsatFeedItem() }
        }
    }

    override fun onBrasaTorClosed(item: BrasaTorFeed) {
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
            // The rows leave the feed before the clear and submit calls run, so a failure there
            // does not keep the row visible.
            removeCsatFeedItem()
            hideBrasaTorUseCase.clear()
            delayBrasaTorVisibilityUseCase.submit()
        }
    }

    override fun onBrasaTorViewed(item: BrasaTorFeed) {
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
            increaseBrasaTorCounterUseCase.fetch()
            // The check runs after fetch(), so load() already includes this view. A value of 3 or
            // more triggers submit().
            if (getBrasaTorCounterUseCase.load() > 2) {
                delayBrasaTorVisibilityUseCase.submit()
            }
        }
    }

    private suspend fun removeCsatFeedItem() = withContext(coroutineDispatchers.main) { // the feed takes its states on the main thread
        val dispatcher = feedDispatcher ?: return@withContext
        // Every BrasaTorFeed row is removed, not only the one acted on. If only CSAT rows
        // remain, an empty list is dispatched.
        val newDataSet = dispatcher.feedViewStateStream().first().paginationBundle.data.filter {
            it !is BrasaTorFeed
        }
        dispatcher.dispatchState(dispatcher.createState(newDataSet))
    }

    /**
     * Backed by scope, so the bare launch calls above run in it.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private class CsatExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) =
            handleUncaught(exception)
    }
}
