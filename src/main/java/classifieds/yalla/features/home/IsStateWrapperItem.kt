/*
 * True only when the pagination state is a PaginationStateWrapperItem.
 */
package classifieds.yalla.features.home

import pagination.PaginationViewState

internal suspend fun PaginationViewState.isStateWrapperItem(): Boolean {
    return this is PaginationViewState.PaginationStateWrapperItem
}
