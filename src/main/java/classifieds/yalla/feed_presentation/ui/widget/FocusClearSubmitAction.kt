/*
 * A no-argument callback that first clears focus without forcing it, then submits its item through
 * the search delegate. invoke and clearFocusAndSubmit do the same thing.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.ui.focus.FocusManager
import common.model.Identifiable
import feed.items.SearchDelegate

internal class FocusClearSubmitAction(
    private val focus: FocusManager,
    private val search: SearchDelegate,
    private val item: Identifiable
) : () -> Unit {

    fun clearFocusAndSubmit() {
        focus.clearFocus(false)
        search.submitSearchItem(item)
    }

    override fun invoke() {
        clearFocusAndSubmit()
    }
}
