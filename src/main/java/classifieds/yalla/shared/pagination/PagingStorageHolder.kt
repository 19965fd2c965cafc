package classifieds.yalla.shared.pagination

import androidx.paging.PagingSource
import kotlinx.coroutines.flow.StateFlow

class PagingStorageHolder {
    private var pagingSource: PagingSource<*, *>? = null

    fun createPagingSource(storage: PagingStorage): PagingSource<*, *> {
        return PaginationPagingSource(storage).also {
            // Only the latest source is kept, so earlier sources are no longer invalidated by
            // runObservation.
            pagingSource = it
        }
    }

    // Invalidates the most recently created paging source on every emission of the observed list.
    suspend fun runObservation(paginationStateFlow: StateFlow<List<*>>): Nothing {
        // Collecting a StateFlow never completes, hence the Nothing return type.
        paginationStateFlow.collect {
            pagingSource?.invalidate()
        }
    }
}
