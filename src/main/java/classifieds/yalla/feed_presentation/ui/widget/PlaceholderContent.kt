/*
 * Shows the shared ad pagination placeholder, called with no arguments and no modifier.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.runtime.Composable
import ads_presentation.widget.AdPaginationPlaceholder

/**
 * Реализация содержимого для placeholderContent singleton.
 */
object PlaceholderContent {
    @Composable
    fun render() {
        AdPaginationPlaceholder()
    }
}
