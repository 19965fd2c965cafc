/*
 * Loads a filtered feed page and emits it as PaginatedState. Each loaded bundle is reduced against
 * the previous bundle and the filter data, then wrapped as Success. The previous bundle's handlers
 * supply the start emission and handle errors.
 */
package classifieds.yalla.features.profile.filter

import app.pagination.PaginatedState
import app.pagination.PaginationBundle
import classifieds.yalla.filter_presentation.model.FilterModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal suspend fun FlowCollector<PaginatedState>.collectFilteredPagination(
    dispatcher: ProfileFeedStateDispatcher,
    loadFunction: suspend (FilterModel, Any?) -> Flow<PaginationBundle>,
    prevPaginationBundle: PaginationBundle,
    isBusiness: Boolean,
    isLoyaltyFlow: Boolean,
    screen: String,
    viewEventKey: Class<*>,
    searchScreenKey: Int,
    filterData: FeedFilterData
){
    // The filter is loaded with null as its second argument. Everything upstream of flowOn,
    // including reduceFeed and both handlers, runs on the io dispatcher, while emitAll emits in
    // the caller's context.
    val flow: Flow<PaginatedState> = loadFunction(filterData.filter, null)
        .map {
            // The literal true is passed positionally, and dispatcher.isNewFeed() is read again
            // for every loaded bundle.
            dispatcher
                .reducer
                .reduceFeed(it,
                    prevPaginationBundle,
                    filterData.params,
                    filterData.filter,
                    true,
                    dispatcher.isNewFeed(),
                    isBusiness,
                    isLoyaltyFlow,
                    screen,
                    viewEventKey,
                    searchScreenKey)
        }
        .map(PaginatedState::Success)
        .catch(prevPaginationBundle.paginationErrorHandler())
        .onStart(prevPaginationBundle.paginationStartHandler())
        .flowOn(dispatcher.dispatchers.io())

    emitAll(flow)
}
