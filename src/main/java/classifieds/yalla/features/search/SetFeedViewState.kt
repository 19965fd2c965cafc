/*
 * Sets the loading flag to false when meta reports zero items, to the default when pagination is
 * unavailable, and otherwise to the negated use-case result.
 */
package classifieds.yalla.features.search

import pagination.PaginationViewState

internal suspend fun BaseSearchSubcategoryPresenter.setFeedViewState(
        viewState: PaginationViewState
) {
    when {
        viewState.paginationBundle.meta?.count == 0 ->
            loadingFlow().value = false
        !isPaginationAvailable() ->
            loadingFlow().value = defaultLoadingState()
        else ->
            loadingFlow().value = !paginationUseCase().invoke(viewState.paginationBundle)
    }
}
