package classifieds.yalla.profile_presentation.ui.archive

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import classifieds.yalla.pagination_presentation.widget.PaginationPlaceholder

class PaginationFooterItem(
    private val items: LazyPagingItems<*>
) : @Composable (LazyStaggeredGridItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyStaggeredGridItemScope) {
        // The placeholder is driven by the whole paging items state and uses the shared pagination
        // placeholder from ProfileArchiveComposableSingletons.
        PaginationPlaceholder(
            lazyPagingItems = items,
            placeholder = ProfileArchiveComposableSingletons.dividerContent
        )
    }
}
