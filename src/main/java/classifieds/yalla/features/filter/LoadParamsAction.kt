/*
 * Re-queries the filter after a param edit. After an 800 ms pause it maps the current on-screen
 * params into the filter and fetches fresh screen params. It then optionally reports the change to
 * analytics and updates the selection indices and result count. Because loading is set at the
 * start, any exception in between leaves the screen in the loading state.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.filter.domain.model.params.FilterLocationParam
import classifieds.yalla.filter.domain.model.params.FilterParam as ParamItem
import kotlinx.coroutines.delay

class LoadParamsAction(
    private val model: FilterViewModel,
    private val sendAnalytic: Boolean,
    private val param: ParamItem
) {

    suspend fun run() = with(model) {
        screenState.value = screenState.value.copy(loading = true)

        // delay is cancellable, so a cancellation during this pause skips every step below and
        // leaves loading true.
        delay(800)

        val mappedFilter = mapFilterParamsUseCase(paramsState.value, filter)
        setFilter(mappedFilter)

        val result = getFilterScreenParamsUseCase(filter)

        // The location param gets the current radius steps
        paramsState.value = result.params.map {
            it.takeIf { it.key == "location" }?.let { param ->
                param as FilterLocationParam
                param.copy(radius = radiusStepsFlow.value)
            } ?: it
        }

        if (sendAnalytic) {
            // The reported position is looked up in paramsFlow after paramsState was replaced
            // above. The param is the one passed in, not the location param from the mapping.
            filterAnalytics.trackParamChanged(
                filter = filter,
                filterParam = param,
                feed = bundle.feed,
                index = FilterModifiers.getParamPosition(model.paramsFlow.value, param)
            )
        }


        setSelectedIndex(result.paging.total)
        setSelectedRadiusIndex(filter.searchRadius)

        // A total of 0 gives showEnabled false.
        screenState.value =
            screenState.value.copy(
                showCount = FilterModifiers.getCount(resStorage, result.paging.total),
                showEnabled = result.paging.total > 0,
                loading = false,
                total = result.paging.total
            )
    }
}
