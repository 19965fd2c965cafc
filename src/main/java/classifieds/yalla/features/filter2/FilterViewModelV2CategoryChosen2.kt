/*
 * Applies categories chosen in the picker to the filter. It writes their names into the request,
 * reloads the parameters and folds their dependencies back into the request, then refreshes the
 * total count, the applied query and the shown parameters. isLoading is only set here, not
 * cleared.
 */
package classifieds.yalla.features.filter2

import categorypicker.CategoryChosenEvent
import classifieds.yalla.features.category.shared.models.toCategory
import params.FilterLocationParam

internal suspend fun applyChosenCategories(
    viewModel: FilterViewModelV2,
    event: CategoryChosenEvent,
) {
    viewModel.state.value = viewModel.state.value.copy(isLoading = true)
    val categoryNames = event.categories.map { it.toCategory().name }
    viewModel.request = viewModel.request.copy(categoryNames = categoryNames)
    val params = viewModel.getFilterParamsLegacyUseCase.execute(viewModel.request)
    // Parameters for the new categories are fetched first, so their dependencies can adjust the
    // request before the screen data is requested.
    viewModel.request = viewModel.applyParamDependenciesUseCase.execute(params, viewModel.request)
    val screenParams = viewModel.getFilterScreenParamsUseCase.execute(viewModel.request)
    viewModel.updateTotalCount(screenParams.metadata.total)
    viewModel.applyRequest(viewModel.request.toQueryMap())
    viewModel.state.value =
        viewModel.state.value.copy(
            countText = formatAdsCount(viewModel.adsCountFormatter, screenParams.metadata.total),
            hasResults = screenParams.metadata.total > 0,
            resultsCount = screenParams.metadata.total,
        )
    // Only the "location" parameter is cast, and it takes the view model's locationOptions.
    viewModel.paramsState.value =
        screenParams.params.map { param ->
            if (param.key == "location") {
                (param as FilterLocationParam).copy(options = viewModel.locationOptions.value)
            } else {
                param
            }
        }
}
