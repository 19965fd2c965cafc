/*
 * Holds the outcome of loading one page: either its items, whether another page follows and a
 * bundle for the next request, or an error.
 */
package classifieds.yalla.features.business.util

sealed class LoadResult {

    data class Data(val pageData: List<Any?>, val hasNextPage: Boolean, val bundle: Any?) : LoadResult()

    data class Error(val throwable: Throwable?) : LoadResult()

    companion object {
        fun createData(data: List<Any?>, hasNextPage: Boolean, bundle: Any?): LoadResult = Data(data, hasNextPage, bundle)
        fun createError(e: Throwable?): LoadResult = Error(e)
    }
}
