/*
 * Picks the navigation event for a category's search screen: MapSearchNavigationEvent when
 * IsMapFeedTypeUseCase reports a map feed, otherwise SearchNavigationEvent, both wrapping the same
 * bundle.
 */
package classifieds.yalla.features.category.domain.use_cases

import classifieds.yalla.features.search.SearchBundle
import classifieds.yalla.features.search.SearchNavigationEvent
import classifieds.yalla.features.search.map.MapSearchNavigationEvent
import category.CategoryId

class GetSearchScreenByCategoryUseCase(private val isMapFeedTypeUseCase: IsMapFeedTypeUseCase) {

    /**
     * forceRefresh is used only to forward it to the map feed check.
     */
    suspend fun createSearchScreen(
        categoryId: CategoryId,
        bundle: SearchBundle,
        forceRefresh: Boolean,
    ) =
        if (isMapFeedTypeUseCase.isMapFeedType(categoryId, forceRefresh)) {
            MapSearchNavigationEvent(bundle)
        } else {
            SearchNavigationEvent(bundle)
        }
}
