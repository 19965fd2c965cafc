/*
 * Renders only FeedSearchSuggestionEmptyItem as a lazy-list item's content; the scope passed in
 * does not change the output.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Реализация содержимого для feedWidgetsItemContent singleton.
 */
object FeedWidgetsItemContent {
    @Composable
    fun render(
        item: LazyItemScope,
    ) {
        FeedSearchSuggestionEmptyItem()
    }
}
