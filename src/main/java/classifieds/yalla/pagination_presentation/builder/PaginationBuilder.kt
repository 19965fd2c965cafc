/*
 * Builds a Paging 3 flow whose remote mediator fetches pages through the use case into the shared
 * PaginatedItems delegate, and whose paging source reads back from that same delegate. The with*
 * setters must run before build; paginationDelegate, getItemsListUseCase and scope are lateinit,
 * so build throws UninitializedPropertyAccessException if any of them is unset. build also
 * launches a collector in scope that invalidates the current paging source each time the
 * delegate's data emits, so the list reloads after the mediator writes new items.
 */
package classifieds.yalla.pagination_presentation.builder

import android.os.Bundle
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import classifieds.yalla.pagination_presentation.mediator.PaginationMediator
import app.pagination2.PaginatedItems
import extensions.orDefault
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import pagingsource.PaginationPagingSource
import usecase.GetItemsListUseCase

class PaginationBuilder {

    /**
     * Passed to the mediator as its initial key, which it uses for refresh loads.
     */
    private var query: String? = null
    private var pageSize: Int? = null
    private var useLinks: Boolean = false
    private var extras: Bundle? = null
    private lateinit var paginationDelegate: PaginatedItems
    private lateinit var getItemsListUseCase: GetItemsListUseCase
    private lateinit var scope: CoroutineScope

    fun withExtras(extras: Bundle): PaginationBuilder {
        this.extras = extras
        return this
    }

    fun withQuery(query: String?): PaginationBuilder {
        this.query = query
        return this
    }

    fun withUseLinks(useLinks: Boolean): PaginationBuilder {
        this.useLinks = useLinks
        return this
    }

    fun withPageSize(pageSize: Int): PaginationBuilder {
        this.pageSize = pageSize
        return this
    }

    fun withPaginationDelegate(paginationDelegate: PaginatedItems): PaginationBuilder {
        this.paginationDelegate = paginationDelegate
        return this
    }

    fun withGetItemsListUseCase(getItemsListUseCase: GetItemsListUseCase): PaginationBuilder {
        this.getItemsListUseCase = getItemsListUseCase
        return this
    }

    fun withScope(scope: CoroutineScope): PaginationBuilder {
        this.scope = scope
        return this
    }

    fun build(): Flow<PagingData<Any>> {
        // Invalidate the current paging source whenever the delegate's data changes.
        var pagingSource: PaginationPagingSource? = null
        scope.launch {
            paginationDelegate
                .data
                .collect {
                    // Invalidation makes the Pager call the factory again, producing a fresh
                    // source over the delegate's updated data.
                    pagingSource?.invalidate()
                }
        }
        // The initial load uses the same size as later pages, and an append is triggered once the
        // user scrolls within 5 items of the loaded end.
        val pagingConfig = PagingConfig(pageSize = pageSize.orDefault(), prefetchDistance = 5, enablePlaceholders = true, initialLoadSize = pageSize.orDefault())
        val paginationMediator = PaginationMediator()
            .withInitialKey(query)
            .withExtras(extras)
            .withUseLinks(useLinks)
            .withPaginationDelegate(paginationDelegate)
            .withGetItemsListUseCase(getItemsListUseCase)
        return Pager(
            pagingConfig,
            remoteMediator = paginationMediator
        ) {
            // A new source is created for each paging generation, and it is recorded so the data
            // collector above can invalidate it.
            PaginationPagingSource(paginationDelegate).also { pagingSource = it }
        }.flow.flowOn(Dispatchers.IO)
            .cachedIn(scope)
    }
}
