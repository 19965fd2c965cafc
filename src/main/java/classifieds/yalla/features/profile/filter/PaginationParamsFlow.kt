/*
 * Wraps a PaginatedState flow so that collecting it yields each state's bundle paired with a fixed
 * FilterParamModel, using PaginationParamsCollector.
 */
package classifieds.yalla.features.profile.filter

import app.pagination.PaginatedState
import app.pagination.PaginationBundle
import classifieds.yalla.presentation_base.model.FilterParamModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PaginationParamsFlow(
    private val flow: Flow<PaginatedState>,
    private val model: FilterParamModel,
): Flow<Pair<PaginationBundle, FilterParamModel>> {

    override suspend fun collect(collector: FlowCollector<Pair<PaginationBundle, FilterParamModel>>) {
        // Collection is delegated directly, so exceptions and cancellation from the wrapped flow
        // reach the caller unchanged.
        flow.collect(PaginationParamsCollector(collector, model))
    }
}
