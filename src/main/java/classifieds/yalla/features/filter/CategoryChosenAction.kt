/*
 * Applies a category choice to the filter model. The chosen categories' ids replace the filter's
 * services, and the filter is then rebuilt through the legacy params and mapping use cases. After
 * that, the selection indices, result count and param list are refreshed. The screen shows loading
 * for the whole run, and if any use case throws, loading stays true.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.category.shared.models.toCategory
import classifieds.yalla.filter.domain.model.params.FilterLocationParam
import events.CategoryChosenEvent

class CategoryChosenAction(
    private val model: FilterViewModel,
    private val resultEvent: CategoryChosenEvent
) {

    suspend fun run() = with(model) {
        screenState.value = screenState.value.copy(loading = true)
        // Only the converted categories' ids are kept, so an empty choice leaves services empty.
        val categories = resultEvent.categories.map { it.toCategory() }
        val modifiedFilter = filter.copy(
            services = categories.map { it.id }
        )

        setFilter(modifiedFilter)

        // Each use case reads the model's filter after the preceding setFilter, so this order must
        // hold.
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
            // Only a param keyed "location" takes the current radius steps, and it must be a
            // FilterLocationParam or the cast throws.
            it.takeIf { it.key == "location" }?.let { param ->
                param as FilterLocationParam
                param.copy(radius = radiusStepsFlow.value)
            } ?: it
        }
    }
}
