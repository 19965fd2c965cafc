/*
 * Renders one placeholder ad tile, 155 dp wide, as a lazy-list item; the index parameter does not
 * change the output.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ads_presentation.widget.AdTilePlaceholderItem

object FeedCartItemsContent {
    @Composable
    fun render(
        items: LazyItemScope,
        index: Int,
    ) {
        // with(items) makes the LazyItemScope the receiver, which is required because
        // animateItem() is a member of that scope.
        with(items) {
            AdTilePlaceholderItem(Modifier.animateItem().width(155.dp))
        }
    }
}
