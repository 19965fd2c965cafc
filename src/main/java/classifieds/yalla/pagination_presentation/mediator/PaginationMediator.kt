/*
 * Loads pages through the use case and writes them into the PaginatedItems delegate, which the
 * paging source reads from. Refresh starts from the initial key and first resets the delegate.
 * Append follows the next href that the delegate has stored, and prepend always ends immediately.
 * The with* setters configure it before the Pager uses it; a missing delegate or use case turns
 * the related calls into no-ops through safe calls.
 */
package classifieds.yalla.pagination_presentation.mediator

import android.os.Bundle
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import app.pagination2.PaginatedItems
import common.model.Identifiable
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import usecase.GetItemsListUseCase

class PaginationMediator : RemoteMediator<String, Any>() {

    private var initialKey: String? = null
    private var extras: Bundle? = null
    private var useLinks: Boolean = false

    private var paginationDelegate: PaginatedItems? = null
    private var getItemsListUseCase: GetItemsListUseCase? = null

    override suspend fun load(loadType: LoadType, state: PagingState<String, Any>): MediatorResult {
        return try {

            val loadKey = when (loadType) {
                LoadType.REFRESH -> {
                    initialKey
                }
                LoadType.PREPEND -> {
                    // Prepending is not supported
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
                // With no stored next href, append reports the end of pagination; with useLinks
                // true, links are always cleared, so the first append after a refresh stops.
                LoadType.APPEND -> paginationDelegate
                    ?.getPaginationLinks()
                    ?.next
                    ?.href
                    ?: return MediatorResult.Success(endOfPaginationReached = true)

            }
            // A null key is sent as an empty string; the pair's first holds the pagination links
            // and its second holds the items.
            val responsePair = withContext(Dispatchers.IO) { getItemsListUseCase?.execute(loadKey ?: "", extras) }
            // Refresh resets the stored links and items before the new page is written.
            if (loadType === LoadType.REFRESH) {
                paginationDelegate?.setPaginationLinks(null)
                paginationDelegate?.clear()
            }
            // Links are kept only when useLinks is false and the response offers a next href;
            // otherwise they are cleared.
            if (!useLinks && responsePair?.first?.next?.href != null) {
                paginationDelegate?.setPaginationLinks(responsePair.first)
            } else {
                paginationDelegate?.setPaginationLinks(null)
            }
            // A null response yields an empty list, and items that are not Identifiable are
            // dropped.
            paginationDelegate?.setItems(responsePair?.second.orEmpty().filterIsInstance<Identifiable>())
            // The end is reached exactly when no next href is stored after this load.
            MediatorResult.Success(paginationDelegate?.getPaginationLinks()?.next?.href == null)
        } catch (e: IOException) {
            RxErrorReporter.recordException(e, RxCrimeScene.create())
            MediatorResult.Error(e)
        } catch (e: Exception) {
            RxErrorReporter.recordException(e, RxCrimeScene.create())
            MediatorResult.Error(e)
        }
    }


    fun withExtras(extras: Bundle?): PaginationMediator {
        this.extras = extras
        return this
    }

    fun withInitialKey(initialKey: String?): PaginationMediator {
        this.initialKey = initialKey
        return this
    }

    fun withPaginationDelegate(paginationDelegate: PaginatedItems): PaginationMediator {
        this.paginationDelegate = paginationDelegate
        return this
    }

    fun withGetItemsListUseCase(getItemsListUseCase: GetItemsListUseCase): PaginationMediator {
        this.getItemsListUseCase = getItemsListUseCase
        return this
    }

    fun withUseLinks(useLinks: Boolean): PaginationMediator {
        this.useLinks = useLinks
        return this
    }
}
