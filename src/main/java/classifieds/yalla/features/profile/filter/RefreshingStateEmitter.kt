/*
 * Emits a refreshing state that carries the data currently held in the dispatcher's state.
 */
package classifieds.yalla.features.profile.filter

import kotlinx.coroutines.flow.FlowCollector
import app.pagination.PaginatedState
import app.pagination.PaginationBundle

internal class RefreshingStateEmitter(
    private val dispatcher: ProfileFeedStateDispatcher,
    ) {
    suspend operator fun invoke(collector: FlowCollector<PaginatedState>) {
        // The state value is read at call time, and only its data is copied into the new bundle.
        collector.emit(
            PaginatedState.Refreshing(
                PaginationBundle(dispatcher.state.value.paginationBundle.data)
            )
        )
    }
}
