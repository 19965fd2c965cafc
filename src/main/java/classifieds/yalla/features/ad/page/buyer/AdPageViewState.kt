/*
 * Represents the page's load state as Init, Success or Failure, each carrying a PaginationBundle
 * that defaults to a new one.
 */
package classifieds.yalla.features.ad.page.buyer

import app.pagination.PaginationBundle
import pagination.PaginationHolder

sealed class AdPageViewState<T>(
    override val paginationBundle: PaginationBundle)
    : PaginationHolder {
    class Init<T>(paginationBundle: PaginationBundle = PaginationBundle()) : AdPageViewState<T>(paginationBundle)
    class Success<T>(paginationBundle: PaginationBundle = PaginationBundle()) : AdPageViewState<T>(paginationBundle)
    /**
     * Omitting the bundle requires passing e by name.
     */
    class Failure<T>(paginationBundle: PaginationBundle = PaginationBundle(), val e: Throwable) : AdPageViewState<T>(paginationBundle)
}
