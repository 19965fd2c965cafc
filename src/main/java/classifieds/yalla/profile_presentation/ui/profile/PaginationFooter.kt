/*
 * Staggered-grid item that draws the paging footer by handing the LazyPagingItems to
 * PaginationPlaceholder, with AdPaginationPlaceholder as its trailing content lambda, so the
 * footer follows the same paged list as the grid.
 */
package classifieds.yalla.profile_presentation.ui.profile

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import classifieds.yalla.pagination_presentation.widget.PaginationPlaceholder
import ads_presentation.widget.AdPaginationPlaceholder
import common.model.Identifiable

private class PaginationFooter(
    private val items: LazyPagingItems<Identifiable>
) : @Composable (LazyStaggeredGridItemScope) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyStaggeredGridItemScope) {
        renderPagination(lazyItemScope)
    }

    @Composable
    private fun renderPagination(lazyItemScope: LazyStaggeredGridItemScope) =
        PaginationPlaceholder(items) {
            AdPaginationPlaceholder()
        }
}
