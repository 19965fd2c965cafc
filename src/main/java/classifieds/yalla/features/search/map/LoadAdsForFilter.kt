/*
 * Loads ads for the given filter model and page request, using the dispatcher's current filter.
 */
package classifieds.yalla.features.search.map

import classifieds.yalla.filter_presentation.model.FilterModel
import pagination.FavoritesPageRequest

private suspend fun MapSearchPresenter.loadAdsForFilter(model: FilterModel, request: FavoritesPageRequest) =
    adsOperations.loadAds(loadFeedStateDispatcher.filter, model, request)
