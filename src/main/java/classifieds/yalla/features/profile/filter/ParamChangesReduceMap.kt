/*
 * Applies reduceFeedFilter to each FeedFilterData in the flow, so every loaded filter set yields
 * one reduced bundle against the same current bundle.
 */
package classifieds.yalla.features.profile.filter

import app.pagination.PaginationBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

internal fun Flow<FeedFilterData>.reduceFeedFilters(
    dispatcher: ProfileFeedStateDispatcher,
    curPaginationBundle: PaginationBundle,
    screen: String,
    eventKey: Class<*>,
    searchScreenKey: Int,
) = transform { feedFilter ->
    reduceFeedFilter(dispatcher, curPaginationBundle, feedFilter, screen, eventKey, searchScreenKey)
}
