/*
 * Wraps selecting one search item as a no-argument callback. invoke and selectSearch both pass the
 * held item to the delegate.
 */
package classifieds.yalla.feed_presentation.ui.widget

import common.model.Identifiable
import feed.items.SearchDelegate

internal class SearchSelectAction(
    private val search: SearchDelegate,
    private val item: Identifiable
) : () -> Unit {

    fun selectSearch() {
        search.selectSearchItem(item)
    }

    override fun invoke() {
        selectSearch()
    }
}
