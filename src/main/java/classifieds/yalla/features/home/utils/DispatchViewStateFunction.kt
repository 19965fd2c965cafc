/*
 * Forwards each pagination view state it is invoked with to the dispatcher's dispatchState, as a
 * suspending function value.
 */
package classifieds.yalla.features.home.utils

import pagination.PaginationViewState

class DispatchViewStateFunction(private val dispatcher: LoadSearchFeedStateDispatcher) : suspend (PaginationViewState) -> Unit{
    override suspend fun invoke(state: PaginationViewState) {
        dispatcher.dispatchState(state)
    }
}
