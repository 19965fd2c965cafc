/*
 * Consumes location-picker results and feeds accepted ones into the presenter's shared state. A
 * result with another screen key is dropped. An accepted one rewrites the dispatcher's filter with
 * the chosen address, coordinates, radius and city. It then reloads subcategories and offers the
 * merged location model on the location flow.
 */
package classifieds.yalla.features.search

import classifieds.yalla.filter_presentation.model.FilterLocationParamModel
import classifieds.yalla.filter_presentation.ui.controller.location.FilterChooseLocationResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies a location chosen for this search screen to the filter, reloads the subcategories
 * and publishes the updated location parameter.
 */
internal class LocationResultCollector(
    private val presenter: BaseSearchSubcategoryPresenter
) : FlowCollector<FilterChooseLocationResult> {
    override suspend fun emit(value: FilterChooseLocationResult) {
        emitLocation(value)
    }

    private suspend fun emitLocation(locationResult: FilterChooseLocationResult) {
        // Only results whose screenKey matches this presenter's searchArgs are applied; all others
        // are ignored.
        if (locationResult.screenKey != presenter.searchArgs.searchScreenKey) {
            return
        }
        val location = locationResult.parcelable
        // If parcelable is not a FilterLocationParamModel, or is null, the safe cast yields null
        // and nothing is updated.
        val filterLocationParamModel = location as? FilterLocationParamModel
        filterLocationParamModel?.copy(
            address = locationResult.address,
            latitude = locationResult.latitude,
            longitude = locationResult.longitude,
            radius = locationResult.radius
        )?.let { filterParamModel ->
            presenter.loadFeedStateDispatcherOf().updateFilter(
                presenter.loadFeedStateDispatcherOf().filter.copy(
                    address = locationResult.address,
                    latitude = locationResult.latitude,
                    longitude = locationResult.longitude,
                    radius = locationResult.radius,
                    city = filterParamModel.selectedCity?.id,
                )
            )
            // This runs after updateFilter, so the reload starts with the new location already in
            // the filter.
            presenter.reloadSubcategories()
            presenter.locationFlow().tryEmit(filterParamModel)
        }
    }
}
