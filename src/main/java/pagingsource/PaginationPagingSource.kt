package pagingsource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.pagination2.PaginatedItems

/**
 * Serves the items the mediator has stored in the delegate as one page; the builder invalidates it
 * whenever the delegate's data changes, and the next source serves the new list.
 */
class PaginationPagingSource(private val paginationDelegate: PaginatedItems) : PagingSource<String, Any>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> =
        LoadResult.Page(data = paginationDelegate.getItems(), prevKey = null, nextKey = null)

    override fun getRefreshKey(state: PagingState<String, Any>): String? = null
}
