/*
 * Wraps a bundle in a Loading state and emits it, once per call.
 */
package classifieds.yalla.features.profile.filter

import app.pagination.PaginatedState
import app.pagination.PaginationBundle
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PaginatedState>.emitLoading(bundle: PaginationBundle) = emit(
    PaginatedState.Loading(bundle)
)
