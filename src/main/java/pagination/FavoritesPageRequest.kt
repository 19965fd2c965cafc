package pagination

/**
 * One loaded feed page: the items shown so far and the page meta of the last response.
 * [meta] and [pagination] are the same meta; the functions return what the properties hold.
 */
class FavoritesPageRequest(
    val items: List<*> = emptyList<Any?>(),
    val meta: PageMeta? = null
) {
    val pagination: PageMeta?
        get() = meta

    val isEmpty: Boolean
        get() = items.isEmpty()

    fun items(): List<*> = items

    fun meta(): PageMeta? = meta

    fun currentMeta(): PageMeta? = meta

    /** True while the meta says a page after the current one exists. */
    fun canLoadMore(): Boolean = meta != null && meta.page < meta.totalPages

    fun nextPageRequest(): PageRequest =
        PageRequest(page = (meta?.page ?: 0) + 1, cursor = meta?.cursorTo, isEligible = canLoadMore())

    /** A reload starts again from the first page. */
    fun reloadRequest(): PageRequest = PageRequest(page = 1)

    /** Page meta of a feed response; cursors are null when the feed is not cursor-paged. */
    class PageMeta(
        val page: Int = 0,
        val count: Int = 0,
        val totalCount: Int = 0,
        val totalPages: Int = 0,
        val cursor: String? = null,
        val cursorFrom: String? = null,
        val cursorTo: String? = null
    ) {
        val pageNumber: Int
            get() = page

        val total: Int
            get() = totalCount

        fun page(): Int = page

        fun cursor(): String? = cursor
    }
}
