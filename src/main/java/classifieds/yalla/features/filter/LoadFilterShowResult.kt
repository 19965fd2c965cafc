/*
 * Ends loading and publishes a loaded parameter list to the view model's params flow.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.Param

class LoadFilterShowResult(private val viewModel: FilterViewModel) {
    suspend operator fun invoke(list: List<Param>) {
        viewModel.loadingFlow.value = false
        viewModel.paramsFlow.value = list
    }
}
