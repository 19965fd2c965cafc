/*
 * Adapts the view model's reset of one parameter into a per-list callback. The list is ignored, so
 * the reset repeats on every emission.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.FilterParamModel
import classifieds.yalla.features.filter.models.Param

class ObserveFilterChangesParamReset(
    private val viewModel: FilterViewModel,
    private val param: FilterParamModel
) {
    suspend operator fun invoke(it: List<Param>?) {
        viewModel.handleParamReset(param)
    }
}
