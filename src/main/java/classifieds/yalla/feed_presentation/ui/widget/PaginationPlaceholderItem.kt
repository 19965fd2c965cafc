/*
 * Fills a staggered-grid item slot with a pagination placeholder driven by the given paging items.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import classifieds.yalla.pagination_presentation.widget.PaginationPlaceholder

internal class PaginationPlaceholderItem(
    private val items: LazyPagingItems<*>,
) : @Composable (LazyStaggeredGridItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyStaggeredGridItemScope,
    ) {
        // The placeholder content is one shared instance from FeedWidgetsSingletons, so every such
        // item draws the same placeholder.
        PaginationPlaceholder(
            lazyPagingItems = items,
            placeholder = FeedWidgetsSingletons.placeholderContent,
        )
    }
}
