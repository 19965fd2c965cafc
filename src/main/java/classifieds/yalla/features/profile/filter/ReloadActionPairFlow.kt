/*
 * Adapts a flow of paginated states into a flow of bundle and reload-action pairs, so a consumer
 * can tell which action produced each bundle.
 */
package classifieds.yalla.features.profile.filter

import classifieds.yalla.presentation_base.model.ReloadAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.pagination.PaginatedState
import app.pagination.PaginationBundle

internal class ReloadActionPairFlow(
    private val flow: Flow<PaginatedState>,
    private val action: ReloadAction
) : Flow<Pair<PaginationBundle, ReloadAction>> {
    override suspend fun collect(collector: FlowCollector<Pair<PaginationBundle, ReloadAction>>) {
        // Each collect call starts a fresh upstream collection through a new pairing collector.
        flow.collect(
            ReloadActionPairCollector(
                collector,
                action
            )
        )
    }
}
