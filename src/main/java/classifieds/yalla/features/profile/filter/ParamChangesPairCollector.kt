/*
 * Emits the state's pagination bundle paired with the given filter model, dropping the rest of the
 * state, in the pair shape paramChangesFlatMapLatest destructures.
 */
package classifieds.yalla.features.profile.filter

import app.pagination.PaginatedState
import app.pagination.PaginationBundle
import classifieds.yalla.presentation_base.model.FilterParamModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Pair<PaginationBundle, FilterParamModel>>.emitPairWithModel(
    state: PaginatedState,
    model: FilterParamModel,
) = emit(state.paginationBundle to model)
