/*
 * Loads the filter flow for one parameter, passing whether that parameter changed, and forwards
 * every mapped result into the given collector.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.features.filter.models.FilterParamModel
import classifieds.yalla.features.filter.models.Param
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

class ObserveFilterChangesParamFlatMap(
    private val viewModel: FilterViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<List<Param>>, param: FilterParamModel) {
        // onEach resets the parameter before each list reaches transformLatest, which cancels an
        // unfinished lambda run when a newer list arrives.
        viewModel.getLoadFilterFlow(viewModel.hasParamChanged(param))
            .onEach { ObserveFilterChangesParamReset(viewModel, param).invoke(it) }
            .transformLatest { ObserveFilterChangesFlatMapLambda(viewModel).invoke(this, it) }
            .let { collector.emitAll(it) }
    }
}
