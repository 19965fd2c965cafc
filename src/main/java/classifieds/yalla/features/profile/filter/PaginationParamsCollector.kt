/*
 * Adapts a PaginatedState collector into one that forwards pairs of a bundle and a fixed
 * FilterParamModel.
 */
package classifieds.yalla.features.profile.filter

import app.pagination.PaginatedState
import app.pagination.PaginationBundle
import classifieds.yalla.presentation_base.model.FilterParamModel
import kotlinx.coroutines.flow.FlowCollector

internal class PaginationParamsCollector(
    private val collector: FlowCollector<Pair<PaginationBundle, FilterParamModel>>,
    private val model: FilterParamModel,
): FlowCollector<PaginatedState> {

    override suspend fun emit(value: PaginatedState) {
        // Only paginationBundle survives from each state, and the same model goes with every
        // emission.
        collector.emit(value.paginationBundle to model)
    }
}
