/*
 * Builds the reload pipeline for a profile feed: it loads a page for the filter, reduces it and
 * wraps it as a success state. Because flowOn comes last, the loading, the reducing and both the
 * catch and onStart handlers run on the dispatcher's io context, while values reach the collector
 * in the caller's context.
 */
package classifieds.yalla.features.profile.filter

import app.pagination.PaginatedState
import app.pagination.PaginationBundle
import classifieds.yalla.filter_presentation.model.FilterModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

// Loads a fresh page for the given filter and reduces it against the previous pagination bundle.
private suspend fun ProfileFeedStateDispatcher.reloadPaginationFlow(
    data: FeedFilterData,
    loadFunc: suspend (FilterModel, Nothing?) -> Flow<PaginationBundle>,
    oldPaginationBundle: PaginationBundle,
    isBusiness: Boolean,
    isLoyaltyFlow: Boolean,
    screen: String,
    viewEventKey: Class<*>,
    searchScreenKey: Int
): Flow<PaginatedState> = loadFunc(data.filter, null)
    .map {
        // The old bundle is passed here by position and isFilterFlow is always true. Any error
        // from loading or reducing goes to the catch handler built from that same old bundle.
        feedReducer.reduceFeed(
            paginationBundle = it,
            oldPaginationBundle,
            modelParams = data.params,
            filter = data.filter,
            isFilterFlow = true,
            isSearchFlow = isSearchFlow(),
            isBusiness = isBusiness,
            isLoyaltyFlow = isLoyaltyFlow,
            screen = screen,
            viewEventIdsKey = viewEventKey,
            searchScreenKey = searchScreenKey
        )
    }
    .map<PaginationBundle, PaginatedState>(PaginatedState::Success)
    .catch(ReloadCatchHandler(oldPaginationBundle))
    .onStart(ReloadOnStartHandler(this))
    .flowOn(dispatchers.io)
