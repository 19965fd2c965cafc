package classifieds.yalla.profile_presentation.ui.archive

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

/**
 * Wrapper that passes items, controller and grid state unchanged to PagingListItems.
 */
@Composable
fun PagingListContent(
    items: LazyPagingItems<AdModel>,
    controller: ProfileArchiveController,
    gridState: LazyStaggeredGridState
) {
    PagingListItems(
        items,
        controller,
        gridState
    )
}
