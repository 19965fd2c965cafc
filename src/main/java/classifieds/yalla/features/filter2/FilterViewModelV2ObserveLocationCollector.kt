/*
 * Reacts to each location selection by rewriting the request's location fields and reloading
 * parameters, total count, applied query and shown parameters from it. The work runs inside
 * exceptionsHandler with an onFinally step that resets isLoading.
 */
package classifieds.yalla.features.filter2

import classifieds.yalla.features.filter.models.FilterLocationParamVM
import classifieds.yalla.features.filter.param.location.FilterLocationSelectedEvent
import classifieds.yalla.shared.exceptionsHandler
import filterui.toFilterLocationParam
import kotlinx.coroutines.flow.FlowCollector
import params.FilterLocationParam

internal class FilterViewModelV2ObserveLocationCollector(
    private val viewModel: FilterViewModelV2,
) : FlowCollector<FilterLocationSelectedEvent> {
    override suspend fun emit(value: FilterLocationSelectedEvent) {
        // A result that is not a FilterLocationParamVM gives a null location, which clears
        // latitude, longitude and cityId and sets radius to 0. Legacy params are then fetched so
        // their dependencies adjust the request before the screen params load.
        exceptionsHandler(
            block = {
                viewModel.state.value = viewModel.state.value.copy(isLoading = true)
                val location = (value.result as? FilterLocationParamVM)?.toFilterLocationParam()
                viewModel.request =
                    viewModel.request.copy(
                        latitude = location?.latitude,
                        longitude = location?.longitude,
                        radius = location?.radius ?: 0,
                        cityId = location?.city?.id,
                    )
                val params = viewModel.getFilterParamsLegacyUseCase.execute(viewModel.request)
                viewModel.request = viewModel.applyParamDependenciesUseCase.execute(params, viewModel.request)
                val result = viewModel.getFilterScreenParamsUseCase.execute(viewModel.request)
                viewModel.updateTotalCount(result.metadata.total)
                viewModel.applyRequest(viewModel.request.toQueryMap())
                viewModel.state.value =
                    viewModel.state.value.copy(
                        countText = formatAdsCount(viewModel.adsCountFormatter, result.metadata.total),
                        hasResults = result.metadata.total > 0,
                        resultsCount = result.metadata.total,
                    )
                viewModel.paramsState.value =
                    result.params.map { param ->
                        if (param.key == "location") {
                            (param as FilterLocationParam).copy(options = viewModel.locationOptions.value)
                        } else {
                            // Parameters other than "location" keep the loaded version. The
                            // location one gets the view model's locationOptions and must be a
                            // FilterLocationParam for the cast.
                            param
                        }
                    }
            },
            onFinally = {
                viewModel.state.value = viewModel.state.value.copy(isLoading = false)
            },
        )
    }
}
