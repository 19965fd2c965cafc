/*
 * Builds a location filter param from a DTO, the current filter and the sibling param DTOs. It
 * reverse-geocodes the filter's coordinates to get a display name, maps the DTO's cities with the
 * injected value mapper and matches filter.cityId against them. It takes the distance label and
 * the slider steps from the first sibling param of kind "slider".
 */
package classifieds.yalla.filter.domain.mapper.params.depend_params

import classifieds.yalla.filter.data.model.FilterParamDTO
import classifieds.yalla.shared.RandomUtils.generateId
import extensions.orZero
import app.filter3.FilterLocationParam
import app.filter3.FilterParam
import app.filter3.FilterParamsState
import filterparam.DependParamMapper
import filterparam.FilterParamValueMapper
import app.filter2.Filter
import geoapi.LocationOperationsProvider

class FilterLocationParamMapper(
    private val filterCityMapper: FilterParamValueMapper,
    private val locationOperationsProvider: LocationOperationsProvider
) : DependParamMapper {

    override suspend fun map(
        dto: FilterParamDTO,
        filter: Filter,
        params: List<FilterParamDTO>,
        reload: Boolean
    ): FilterParam {
        // Runs even when coordinates are missing, using 0.0 for a missing latitude or longitude.
        val locationInfo = locationOperationsProvider.reverseGeocodeAt(
            latitude = filter.lat ?: 0.0,
            longitude = filter.lng ?: 0.0
        )
        var address = locationInfo.locality.orEmpty()
        val cities = dto.cities?.values?.map { filterCityMapper.map(it) }.orEmpty()
        // Null when no mapped city has the filter's cityId.
        val defCity = cities.find { it.id == filter.cityId }
        // The text form of the coordinates is used only when geocoding gave no locality and both
        // coordinates exist; that case wins over a matched city. For example, an empty locality
        // with lat 1.5 and lng 2.5 gives "1.5 - 2.5". Otherwise a matched city's name replaces the
        // locality, unless that name is null.
        if (address.isEmpty() && filter.lat != null && filter.lng != null) {
            address = "${filter.lat} - ${filter.lng}"
        } else if (defCity != null) {
            address = defCity.name ?: address
        }
        // A matched city's coordinates take priority over the filter's own. The count starts at 0.
        return FilterLocationParam(
            id = dto.id ?: generateId(),
            name = dto.name.orEmpty(),
            kind = dto.kind.orEmpty(),
            isOnFeed = dto.onFeed ?: true,
            isDepends = false,
            feedOrderId = dto.feedOrderId.orZero(),
            distanceName = params.find { it.kind == "slider" }?.name.orEmpty(),
            lat2 = defCity?.lat ?: filter.lat,
            lng2 = defCity?.lng ?: filter.lng,
            selectedRadius = filter.radius,
            locationName = address,
            selectedCity = defCity,
            cities = cities,
            count = 0,
            steps = params
                .find { it.kind == "slider" }
                ?.values?.run {
                    // Each slider value becomes a step, and a missing or non-numeric value becomes
                    // 0. The position is i / (size - 1), so 5 values give 0, 0.25, 0.5, 0.75 and
                    // 1. With a single value, the 0 branch matches first, which avoids dividing by
                    // zero.
                    mapIndexed { i, item ->
                        val value = item.value?.toIntOrNull() ?: 0
                        // Slider steps are spread evenly between 0 and 1
                        val position = when (i) {
                            0 -> 0f
                            size - 1 -> 1f
                            else -> i * (1f / (size - 1))
                        }
                        FilterParamsState(value, position)
                    }
                }.orEmpty()
        )
    }
}
