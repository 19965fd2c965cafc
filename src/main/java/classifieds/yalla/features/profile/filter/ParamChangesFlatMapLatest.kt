/*
 * Runs one filter change: loads params for the new model, reduces them against the current bundle
 * and emits the result as a Loading state.
 */
package classifieds.yalla.features.profile.filter

import app.pagination.PaginatedState
import app.pagination.PaginationBundle
import classifieds.yalla.presentation_base.model.FilterParamModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<PaginatedState>.paramChangesFlatMapLatest(
    dispatcher: ProfileFeedStateDispatcher,
    feedType: String,
    userId: suspend () -> Long,
    screen: String,
    eventKey: Class<*>,
    searchScreenKey: Int,
    pair: Pair<PaginationBundle, FilterParamModel>,
) {
    val (curPaginationBundle, model) = pair
    // Load or reduce errors are caught here and emitted as a Failure, while errors thrown
    // downstream of emitAll still propagate.
    paramChangesFeedFlow(dispatcher, model, feedType, userId)
        .reduceFeedFilters(dispatcher, curPaginationBundle, screen, eventKey, searchScreenKey)
        .toLoadingStates()
        .catch { e -> handleParamChangeError(curPaginationBundle, e) }
        .also { emitAll(it) }
}
