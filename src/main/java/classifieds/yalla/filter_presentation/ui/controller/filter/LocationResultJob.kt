package classifieds.yalla.filter_presentation.ui.controller.filter

import app.filter.mapping.toLocationParam
import app.filter3.FilterLocationParam
import classifieds.yalla.filter_presentation.model.FilterLocationParamModel
import classifieds.yalla.filter_presentation.ui.controller.location.FilterChooseLocationEvent
import filter.extensions.adsCountText

suspend fun FilterViewModel.locationResultJob(event: FilterChooseLocationEvent) {
    with(this) {
        resultsMutable.value = resultsMutable.value.copy(
                showApplyButtonProgress = true
        )
        // Anything other than a FilterLocationParamModel gives null, which clears lat, lng and
        // adId and sets selectedRadius to 0.
        val locationParam = event.extraData as? FilterLocationParamModel
        val filterLocationParam = locationParam?.toLocationParam()
        // Must run before legacyParamsUseCase, which reads currentFilter.
        setFilter(
                currentFilter.copy(
                        lat = filterLocationParam?.lat2,
                        lng = filterLocationParam?.lng2,
                        selectedRadius = filterLocationParam?.selectedRadius ?: 0,
                        adId = filterLocationParam?.selectedCity?.id
                )
        )
        val fParams = legacyParamsUseCase.execute(currentFilter)
        val filterProfile = filterMapParamsUseCase.execute(fParams, currentFilter)
        setFilter(filterProfile)
        val params = filterScreenParamsUseCase.execute(currentFilter)
        setTotalCount(params.count.total)
        // Uses the radius from the remapped filter, not the one set above.
        setStep(currentFilter.radius)
        // A total of 0 disables the apply button.
        resultsMutable.value = resultsMutable.value.copy(
                applyButtonText = resStorage.adsCountText(params.count.total),
                applyButtonEnable = params.count.total > 0,
                count = params.count.total
        )
        // Keeps the slider's cities instead of the loaded ones; a "location" param of another type
        // throws.
        val processedFilter = params.filters.map { param ->
            if (param.kind == "location") {
                (param as FilterLocationParam).copy(cities = sliderValue.value)
            } else {
                param
            }
        }
        paramsMutable.value = processedFilter
    }
}
