/*
 * Draws one row of a lazy list of search history suggestions, then a divider below it. The type is
 * an extension-function type, so the LazyItemScope receiver arrives as the first parameter of
 * invoke.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import common.model.Identifiable
import feed.items.SearchDelegate
import feed.search.model.FeedSearchSuggestionHistoryModel

class FeedSearchSuggestionItemRenderer(
    private val items: List<Identifiable>,
    private val delegate: SearchDelegate,
    private val focusManager: FocusManager,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // An entry of any other type draws only the divider. An index outside items throws.
        when (val item = items[index]) {
            is FeedSearchSuggestionHistoryModel -> {
                // The row and its picker get separate callbacks. A click on the row goes to
                // SearchSelectAction. A click on the picker goes to FocusClearSubmitAction, which
                // also receives the focus manager.
                feedSearchSuggestionHistoryItem(
                    title = item.title,
                    subtitle = item.description,
                    onClick = SearchSelectAction(delegate, item),
                    onPickerClicked = FocusClearSubmitAction(focusManager, delegate, item),
                )
            }

            else -> {}
        }

        // Divider drawn below every row, inset from the start edge
        HorizontalDivider(
            modifier = Modifier.padding(start = Spacing.contentPadding()),
            thickness = Spacing.dividerThickness(),
            color = AppTheme.colors().borders().divider(),
        )
    }
}
