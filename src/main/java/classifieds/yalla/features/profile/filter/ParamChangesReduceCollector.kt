/*
 * Reduces one set of loaded filter params into a new bundle through the dispatcher's feed reducer
 * and emits that bundle.
 */
package classifieds.yalla.features.profile.filter

import app.pagination.PaginationBundle
import common.model.Identifiable
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PaginationBundle>.reduceFeedFilter(
    dispatcher: ProfileFeedStateDispatcher,
    curPaginationBundle: PaginationBundle,
    feedFilter: FeedFilterData,
    screen: String,
    eventKey: Class<*>,
    searchScreenKey: Int,
) = emit(
    dispatcher.feedReducer.reduceFeed(
        PaginationBundle(),
        curPaginationBundle,
        feedFilter.params.filterIsInstance<Identifiable>(),
        feedFilter.filter,
        screenName = screen,
        cellClass = eventKey,
    )
)
