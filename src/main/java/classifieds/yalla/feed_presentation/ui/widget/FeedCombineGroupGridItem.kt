/*
 * Holds a composable lambda and invokes it as the body of one item in a lazy staggered grid.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

internal class FeedCombineGroupGridItem(
    private val content: @Composable () -> Unit
) {
    @Composable
    fun renderGridItem(scope: LazyStaggeredGridItemScope) {
        content.invoke()
    }
}
