/*
 * Applies a location picked on the location screen to the current filter, then rebuilds the filter
 * through the legacy and mapping use cases. It re-queries the screen parameters and publishes the
 * ad count, button state and parameter list. Unlike the category path, it assigns currentFilter
 * and totalCount directly.
 */
package classifieds.yalla.filter_presentation.ui.controller.filter

import app.filter.mapping.toLocationParam
import app.filter3.FilterLocationParam
import app.filter2.Filter
import classifieds.yalla.filter_presentation.model.FilterLocationParamModel
import classifieds.yalla.filter_presentation.ui.controller.location.FilterChooseLocationEvent
import filter.extensions.adsCountText

suspend fun FilterViewModel.locationResultJob(event: FilterChooseLocationEvent) {
    with(this) {
        resultsMutable.value = resultsMutable.value.copy(
                showApplyButtonProgress = true
        )
        // If extraData is not a FilterLocationParamModel, the safe cast yields null, and the
        // filter gets null lat, lng and cityId with radius 0.
        val locationParam = event.extraData as? FilterLocationParamModel
        val filterLocationParam = locationParam?.toLocationParam()
        currentFilter = currentFilter.copy(
                        lat = filterLocationParam?.lat2,
                        lng = filterLocationParam?.lng2,
                        radius = filterLocationParam?.selectedRadius ?: 0,
                        cityId = filterLocationParam?.selectedCity?.id
                )
        val fParams = filterGetFilterParamsLegacyUseCase.execute(currentFilter)
        // The mapped result is cast to Filter, and any other type throws ClassCastException.
        val filterProfile = filterMapFilterParamsInFilterUseCase.execute(fParams, currentFilter) as Filter
        currentFilter = filterProfile
        val params = filterGetFilterScreenParamsUseCase.execute(currentFilter)
        totalCount = params.count.adsCount
        // The step comes from the rebuilt filter's radius, not straight from the event.
        setStep(currentFilter.radius)
        resultsMutable.value = resultsMutable.value.copy(
                applyButtonText = adsCountText(resStorage, params.count.adsCount),
                applyButtonEnable = params.count.adsCount > 0,
                count = params.count.adsCount
        )
        // Location params get the slider value as steps, and the others pass unchanged.
        val processedFilter = params.filters.map { param ->
            if (param.kind == "location") {
                (param as FilterLocationParam).copy(steps = sliderValue.value)
            } else {
                param
            }
        }
        paramsMutable.value = processedFilter
    }
}
