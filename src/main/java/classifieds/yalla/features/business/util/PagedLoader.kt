package classifieds.yalla.features.business.util

/**
 * Loads one page: page is the page number, pageSize the number of items asked for, and bundle
 * what the previous page handed on.
 */
fun interface PagedLoader {
    suspend fun loadPage(page: Int, pageSize: Int, bundle: Any?): LoadResult
}
