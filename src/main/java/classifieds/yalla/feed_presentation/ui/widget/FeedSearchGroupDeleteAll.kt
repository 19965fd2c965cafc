/*
 * Wraps clearing all stored searches as a plain no-argument callback, usable as an onClick
 * handler.
 */
package classifieds.yalla.feed_presentation.ui.widget

import feed.items.SearchDelegate

internal class FeedSearchGroupDeleteAll(
    private val search: SearchDelegate
) : () -> Unit {

    override operator fun invoke() {
        search.deleteAllStoredSearches()
    }
}
