/*
 * A state carrying a PaginationBundle, as every FeedStateHandler state must.
 */
package pagination

import app.pagination.PaginationBundle

interface PaginationHolder {
    val paginationBundle: PaginationBundle
}
