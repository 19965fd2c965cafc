/*
 * Maps a list flow to a FilterModel flow: each collect call collects upstream through a fresh
 * AdsCountModelCollector that builds the models.
 */
package classifieds.yalla.features.filter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdsCountModelFlow(
    private val flow: Flow<List<Any>>,
    private val viewModel: FilterViewModel
) : Flow<FilterModel> {

    override suspend fun collect(collector: FlowCollector<FilterModel>) {
        flow.collect(AdsCountModelCollector(collector, viewModel))
    }
}
