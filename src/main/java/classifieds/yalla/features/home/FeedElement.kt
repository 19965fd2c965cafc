/*
 * Extension on HomeFeedPresenter that turns the feed requests for a filter and page into a flow of
 * feed element schemes. transformLatest cancels the scheme flow for an older request as soon as a
 * newer request arrives.
 */
package classifieds.yalla.features.home

import pagination.FavoritesPageRequest
import classifieds.yalla.filter_presentation.model.FilterModel
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

internal suspend fun HomeFeedPresenter.feedElement(model: FilterModel, request: FavoritesPageRequest) =
    adsOperations.getFeedRequests(model, request).transformLatest {
        emitAll(
            fetchFeedElementSchemeUseCase(
                it,
                loadFeedStateDispatcher.filter,
                true,
                searchSource,
                this@feedElement,
                presenterCoroutineScope,
                1,
                this@feedElement
            )
        )
}
