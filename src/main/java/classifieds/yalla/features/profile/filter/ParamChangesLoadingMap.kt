/*
 * Maps every bundle in the flow to a Loading state, one for one.
 */
package classifieds.yalla.features.profile.filter

import app.pagination.PaginationBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

internal fun Flow<PaginationBundle>.toLoadingStates() =
    transform { bundle -> emitLoading(bundle) }
