/*
 * Turns each PaginatedState into a bundle-and-model pair, attaching the same model to every
 * element of the flow.
 */
package classifieds.yalla.features.profile.filter

import app.pagination.PaginatedState
import classifieds.yalla.presentation_base.model.FilterParamModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

internal fun Flow<PaginatedState>.withFilterModel(model: FilterParamModel) =
    transform { state -> emitPairWithModel(state, model) }
