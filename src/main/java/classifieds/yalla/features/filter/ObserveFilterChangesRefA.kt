package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.Param

/**
 * Forwards one changed parameter to the view model's adapter data set update.
 */
class ObserveFilterChangesRefA(private val viewModel: FilterViewModel) {
    suspend fun forwardParamChange(it: Param) {
        viewModel.updateAdapterDataSet(it)
    }
}
