/*
 * Follows the same steps as the other focus-clearing callbacks: it clears focus without forcing
 * it, then submits the stored item to the search delegate. invoke and clearFocusAndSubmitSecond
 * both run these steps.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.ui.focus.FocusManager
import common.model.Identifiable
import feed.items.SearchDelegate

internal class FocusClearSubmitActionSecond(
    private val focus: FocusManager,
    private val search: SearchDelegate,
    private val item: Identifiable
) : () -> Unit {

    fun clearFocusAndSubmitSecond() {
        focus.clearFocus(false)
        search.submitSearchItem(item)
    }

    override fun invoke() {
        clearFocusAndSubmitSecond()
    }
}
