package classifieds.yalla.features.profile.filter

import app.pagination.PaginationBundle
import kotlinx.coroutines.flow.FlowCollector

/**
 * A fresh empty bundle goes first and the current bundle second. Emits exactly one result per
 * filter.
 */
internal suspend fun FlowCollector<PaginationBundle>.reduceFeedFilter(
    dispatcher: ProfileFeedStateDispatcher,
    curPaginationBundle: PaginationBundle,
    feedFilter: FeedFilterData,
    screen: String,
    eventKey: Class<*>,
    searchScreenKey: Int,
) = emit(
    dispatcher.feedReducer.reduceFeed(
        PaginationBundle(emptyList()),
        curPaginationBundle,
        feedFilter.params,
        feedFilter.filter,
        screen = screen,
        eventKey = eventKey,
        searchScreenKey = searchScreenKey,
    )
)
