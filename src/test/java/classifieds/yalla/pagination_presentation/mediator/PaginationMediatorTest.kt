/*
 * Tests PaginationMediator, a Paging RemoteMediator that fetches pages through a
 * GetItemsListUseCase and keeps items and next links in a PaginatedItems store. The Store stub
 * appends on setItems and empties on clear. The Pages stub records each requested URL and replays
 * queued answers by call count. The asserts show that a refresh requests an empty URL, an append
 * follows the stored next link, and a prepend makes no request.
 */
package classifieds.yalla.pagination_presentation.mediator

import android.os.Bundle
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.MediatorResult
import app.pagination2.PaginatedItems
import classifieds.yalla.shared.data.model.Link
import classifieds.yalla.shared.data.model.PaginationLinks
import common.model.Identifiable
import java.net.UnknownHostException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import usecase.GetItemsListUseCase

/** How the home feed and search results page through v3/ads/search by the server's "next" links. */
@OptIn(ExperimentalPagingApi::class)
class PaginationMediatorTest {

    /**
     * The data class gives equality by id, which the list asserts rely on.
     */
    private data class Item(val id: Long) : Identifiable { override fun id() = id }

    private class Store : PaginatedItems {
        private var links: PaginationLinks? = null
        override val data = MutableStateFlow(emptyList<Identifiable>())
        override fun getPaginationLinks() = links
        override fun setPaginationLinks(paginationLinks: PaginationLinks?) { links = paginationLinks }
        override fun clear() { data.value = emptyList() }
        override fun getItems() = data.value
        override fun count() = data.value.size
        /**
         * This appends rather than replaces, so the replacement seen after a successful refresh
         * comes from the mediator clearing the store.
         */
        override fun setItems(items: List<Identifiable>) { data.value += items }
    }

    /** Answers each request with the next queued page, or throws the queued error. */
    private class Pages(vararg val answers: Any) : GetItemsListUseCase {
        val urls = mutableListOf<String?>()
        override suspend fun execute(url: String?, extras: Bundle?): Pair<PaginationLinks?, List<*>?> {
            urls += url
            // The n-th call gets the n-th queued answer; a call beyond the queue throws
            // IndexOutOfBoundsException.
            val answer = answers[urls.size - 1]
            @Suppress("UNCHECKED_CAST")
            return if (answer is Exception) throw answer else answer as Pair<PaginationLinks?, List<*>?>
        }
    }

    /**
     * An empty PagingState with a page size of 40, shared by every load call.
     */
    private val state = PagingState<String, Any>(emptyList(), null, PagingConfig(40), 0)
    private fun page(next: String?, vararg ids: Long) = PaginationLinks(next = next?.let(::Link)) to ids.map(::Item)
    /**
     * The cast throws on an Error result, so calling ended() also asserts that the load succeeded.
     */
    private fun MediatorResult.ended() = (this as MediatorResult.Success).endOfPaginationReached

    @Test
    fun refreshAsksForTheFirstPageWithAnEmptyKeyAndAppendFollowsNextUntilThereIsNone() = runBlocking {
        val store = Store()
        val pages = Pages(page("https://api/v3/ads/search?page=2", 1, 2), page(null, 3), page(null, 9))
        val mediator = PaginationMediator().withPaginationDelegate(store).withGetItemsListUseCase(pages)

        // The refresh loads items 1 and 2 with a next link, so the list has not ended.
        assertEquals(false, mediator.load(LoadType.REFRESH, state).ended())
        assertEquals(true, mediator.load(LoadType.PREPEND, state).ended())
        // The append fetches page=2, gets item 3 and no next link, so the list ends.
        assertEquals(true, mediator.load(LoadType.APPEND, state).ended())
        // no next link left: the list is complete and nothing more is requested
        assertEquals(true, mediator.load(LoadType.APPEND, state).ended())
        // Only two requests were made: prepend and the second append asked for nothing.
        assertEquals(listOf("", "https://api/v3/ads/search?page=2"), pages.urls)
        // Item 9, the third queued page, is absent because no third request happened.
        assertEquals(listOf(Item(1), Item(2), Item(3)), store.getItems())
    }

    @Test
    fun aFailedRefreshKeepsTheShownPageAndItsNextLinkAndASuccessfulOneReplacesThem() = runBlocking {
        val store = Store()
        val pages = Pages(page("next-2", 1, 2), UnknownHostException("offline"), page(null, 5))
        val mediator = PaginationMediator().withPaginationDelegate(store).withGetItemsListUseCase(pages)
        // The first refresh stores items 1 and 2 with the link next-2.
        mediator.load(LoadType.REFRESH, state)

        // The UnknownHostException becomes an Error result, and the store is left as it was.
        assertTrue(mediator.load(LoadType.REFRESH, state) is MediatorResult.Error)
        assertEquals(listOf(Item(1), Item(2)), store.getItems())
        assertEquals("next-2", store.getPaginationLinks()?.next?.href)

        // The next refresh succeeds with no next link, so the items are replaced and the links
        // become null.
        assertEquals(true, mediator.load(LoadType.REFRESH, state).ended())
        assertEquals(listOf(Item(5)), store.getItems())
        assertEquals(null, store.getPaginationLinks())
    }
}
