/*
 * Maps the parameters shown on screen into the filter after a short pause, then reloads the screen
 * parameters and the ad count. When asked, it also reports which parameter was tapped.
 */
package classifieds.yalla.filter_presentation.ui.controller.filter

import classifieds.yalla.filter.domain.model.params.FilterLocationParam
import app.filter3.FilterParam
import filter.extensions.adsCountText
import filter.extensions.indexOfFilter
import kotlinx.coroutines.delay

internal suspend fun FilterViewModel.loadParamsJob(
        sendAnalytic: Boolean,
        param: FilterParam?
) {
    resultsMutable.value = resultsMutable.value.copy(
            showApplyButtonProgress = true
    )
    // paramsMutable is read only after this 800 ms pause, so the latest list at that moment is
    // mapped.
    delay(800)
    val fParams = paramsMutable.value
    val filterProfile = filterMapParamsUseCase.execute(fParams, currentFilter)
    setFilter(filterProfile)
    val result = filterScreenParamsUseCase.execute(currentFilter)
    // Location params take the slider value as cities, and the others are kept as they are.
    val processedFilter = result.filters.map { param ->
        if (param.kind == "location") {
            (param as FilterLocationParam).copy(cities = sliderValue.value)
        } else {
            param
        }
    }
    paramsMutable.value = processedFilter
    if (sendAnalytic)
        // The tapped param's index is looked up in params.value after the refreshed list has been
        // stored above.
        filterAnalytics.trackParameterTap(currentFilter, param, bundle.feed, params.value.indexOfFilter(param))
    setTotalCount(result.count.total)
    setStep(currentFilter.radius)
    resultsMutable.value = resultsMutable.value.copy(
            applyButtonText = resStorage.adsCountText(result.count.total),
            applyButtonEnabled = result.count.total > 0,
            count = result.count.total
    )
}
