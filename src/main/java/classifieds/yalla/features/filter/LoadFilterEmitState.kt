/*
 * Emits the view model's current parameter list once into the given collector, read at the moment
 * of the call.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.Param
import kotlinx.coroutines.flow.FlowCollector

class LoadFilterEmitState(private val viewModel: FilterViewModel) {
    suspend operator fun invoke(collector: FlowCollector<List<Param>>) {
        collector.emit(viewModel.paramsState.value)
    }
}
