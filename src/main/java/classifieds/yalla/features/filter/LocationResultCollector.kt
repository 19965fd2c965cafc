/*
 * Applies a location-selection event to its filter parameter and offers the updated copy to the
 * view model's location events.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.FilterLocationParamVM
import classifieds.yalla.features.filter.param.location.FilterLocationSelectedEvent
import kotlinx.coroutines.flow.FlowCollector

internal class LocationResultCollector(private val viewModel: FilterViewModel) :
    FlowCollector<FilterLocationSelectedEvent> {
    override suspend fun emit(value: FilterLocationSelectedEvent) {
        handleLocationResult(value)
    }

    suspend fun handleLocationResult(event: FilterLocationSelectedEvent) {
        // Events whose parameter is not a location parameter are dropped without any emit.
        val param = event.param as? FilterLocationParamVM ?: return
        // The city name, coordinates and id come from the event, while the selected city and city
        // list stay as in the old parameter.
        param.copy(
            cityName = event.city,
            lat = event.lat,
            lng = event.lng,
            cityId = event.cityId,
            selectedCity = param.selectedCity,
            cities = param.cities
        ).let(viewModel.locationEvents::tryEmit)
    }


}
