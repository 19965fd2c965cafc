/*
 * Stores one composable item lambda in an object val, so callers reuse one instance that forwards
 * each item's scope and index to FeedCartItemsContent.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object FeedCartWidgetSingletons {
    /**
     * Lambda #1: элемент промо-ленты в списке корзины
     */
    val cartItemsContent: @Composable LazyItemScope.(Int) -> Unit = { index ->
        FeedCartItemsContent.render(items = this, index = index)
    }
}
