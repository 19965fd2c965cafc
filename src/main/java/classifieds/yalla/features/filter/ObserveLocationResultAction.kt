/*
 * Applies a picked location to the filter. The event payload becomes a domain location param, and
 * its coordinates, radius and location id are written into the filter. The filter is then rebuilt
 * through the legacy params and mapping use cases. Afterwards the selection indices, result count
 * and param list are refreshed, with loading shown for the duration.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.FilterLocationParamVM
import classifieds.yalla.filter.domain.model.params.FilterLocationParam
import classifieds.yalla.features.filter.param.location.LocationEvent
import ui.FilterLocationParamMapper

class ObserveLocationResultAction(
    private val model: FilterViewModel,
    private val result: LocationEvent
) {
    suspend fun run() = with(model) {
        screenState.value = screenState.value.copy(loading = true)
        // A payload that is not a FilterLocationParamVM yields null, so lat, lng and radius become
        // null and locationId falls back to 0.
        val param = result
            .payload
            .let { it as? FilterLocationParamVM? }
            ?.let { FilterLocationParamMapper.toDomain(it) }

        val modifiedFilter = filter.copy(
            lat = param?.lat,
            lng = param?.lng,
            radius = param?.selectedRadius?.value,
            locationId = param?.locationId ?: 0
        )

        setFilter(modifiedFilter)

        val filterParams = filterParamsLegacyUseCase(filter)
        val mappedParams = mapFilterParamsUseCase(filterParams, filter)

        setFilter(mappedParams)

        val filterScreenParams = getFilterScreenParamsUseCase(filter)

        setSelectedIndex(filterScreenParams.paging.total)
        setSelectedRadiusIndex(filter.searchRadius)

        screenState.value =
            screenState.value.copy(
                showCount = FilterModifiers.getCount(resStorage, filterScreenParams.paging.total),
                showEnabled = filterScreenParams.paging.total > 0,
                loading = false,
                total = filterScreenParams.paging.total
            )

        // The location param gets the current radius steps
        paramsState.value = filterScreenParams.params.map {
            // Only the param keyed "location" takes radiusStepsFlow's current value, and the cast
            // throws if it is not a FilterLocationParam.
            it.takeIf { it.key == "location" }?.let { param ->
                param as FilterLocationParam
                param.copy(radius = radiusStepsFlow.value)
            } ?: it
        }
    }
}
