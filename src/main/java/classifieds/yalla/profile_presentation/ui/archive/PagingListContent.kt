package classifieds.yalla.profile_presentation.ui.archive

import classifieds.yalla.ads_presentation.model.AdModel
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

/**
 * Contains the paging list items content for the archive feed
 */
class PagingListContent(
    private val controller: ProfileArchiveController,
    private val items: LazyPagingItems<AdModel>,
    private val state: LazyStaggeredGridState
) {
    /**
     * The grid's items and its scroll state both come from the constructor, so they stay paired
     * for every call.
     */
    @Composable
    fun PagingListItems(pagingItems: LazyPagingItems<AdModel>) {
        // The grid is built from the captured items, not from the passed ones
        controller.archiveFeed(lazyPagingItems = items, gridScrollState = state)
    }
}

/**
 * Wrapper that passes items, controller and grid state unchanged to PagingListItems.
 */
@Composable
fun PagingListContent(
    items: LazyPagingItems<AdModel>,
    controller: ProfileArchiveController,
    gridState: LazyStaggeredGridState
) {
    PagingListContent(
        controller,
        items,
        gridState
    ).PagingListItems(items)
}
