/*
 * Keeps an in-memory list of paged items in a StateFlow, next to the latest pagination links, so
 * that collectors of data see each append, replacement or clear.
 */
package app.pagination2

import classifieds.yalla.shared.data.model.PaginationLinks
import common.model.Identifiable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ItemsStoreImpl: PaginatedItems {

    /**
     * The links are a plain field outside the flow, so setting them notifies no observer.
     */
    private var links: PaginationLinks? = null

    private val state = MutableStateFlow(emptyList<Identifiable>())

    override val data: StateFlow<List<Identifiable>> = state

    override fun getPaginationLinks(): PaginationLinks? {
        return links
    }

    override fun getItems(): List<Identifiable> {
        return data.value
    }

    override fun count(): Int {
        return data.value.size
    }

    override fun setItems(items: List<Identifiable>) {
        // The batch is appended to what is stored rather than replacing it: storing [a,b] and then
        // calling with [c] yields [a,b,c]. clear() is the way to start over.
        val newItems = this.data.value + items
        state.tryEmit(newItems)
    }

    override fun setPaginationLinks(paginationLinks: PaginationLinks?) {
        this.links = paginationLinks
    }

    override fun clear() {
        state.tryEmit(emptyList())
    }

    fun updateItems(items: List<Identifiable>) {
        // An empty batch returns early and emits nothing.
        if (items.isEmpty() == true) {
            return
        }

        // Replace stored items that have the same id with the given versions
        val list = this.data.value.toMutableList()
        items.forEach { item ->
            var index = -1
            // The lookup runs against the stored list, so the index found is that of the first
            // stored item with this id. Ids that are not stored are skipped, not added.
            val current = data.value.firstOrNull { it.id() == item.id() }
            if (current != null) {
                index = data.value.indexOf(current)
            }
            if (index != -1) {
                list[index] = item
            }
        }
        // The copy is emitted once, after all replacements are made, rather than once per item.
        state.tryEmit(list)
    }
}
