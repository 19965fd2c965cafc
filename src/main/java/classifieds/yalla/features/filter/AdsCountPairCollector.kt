/*
 * For every FilterModel received, asks the view model's filter operations for an ad count and
 * emits that count paired with the same model.
 */
package classifieds.yalla.features.filter

import kotlinx.coroutines.flow.FlowCollector

class AdsCountPairCollector(
    private val collector: FlowCollector<Pair<Long, FilterModel>>,
    private val viewModel: FilterViewModel
) : FlowCollector<FilterModel> {

    override suspend fun emit(value: FilterModel) {
        val count = viewModel.getFilterOperations.countAds(value)
        val pair = Pair(count, value)
        collector.emit(pair)
    }
}
