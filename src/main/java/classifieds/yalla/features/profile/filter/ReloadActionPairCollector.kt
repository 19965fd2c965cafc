/*
 * Forwards the bundle of each incoming paginated state downstream, paired with one fixed reload
 * action.
 */
package classifieds.yalla.features.profile.filter

import classifieds.yalla.presentation_base.model.ReloadAction
import kotlinx.coroutines.flow.FlowCollector
import app.pagination.PaginatedState
import app.pagination.PaginationBundle

internal class ReloadActionPairCollector(
    private val collector: FlowCollector<Pair<PaginationBundle, ReloadAction>>,
    private val action: ReloadAction
) : FlowCollector<PaginatedState> {
    override suspend fun emit(value: PaginatedState) {
        // The same action is attached to every emission, whatever kind of state arrives.
        collector.emit(value.paginationBundle to action)
    }
}
