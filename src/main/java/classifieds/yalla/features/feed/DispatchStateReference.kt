/*
 * Wraps a dispatcher so its dispatchState can be called like a function, passing each pagination
 * state through unchanged.
 */
package classifieds.yalla.features.feed

import pagination.PaginationViewState

/**
 * Ссылка на [LoadFeedStateDispatcher.dispatchState] для заданного диспатчера.
 */
internal class DispatchStateReference(val receiver: LoadFeedStateDispatcher) {
    suspend operator fun invoke(paginationViewState: PaginationViewState) =
        receiver.dispatchState(paginationViewState)
}
