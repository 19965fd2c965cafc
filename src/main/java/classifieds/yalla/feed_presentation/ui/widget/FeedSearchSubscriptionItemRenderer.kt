/*
 * Draws one row of a lazy list of search subscriptions, then a divider below it. The renderer
 * keeps the whole item list and looks up the entry for each index that Compose passes in. The
 * row's click handler is built from the focus manager, the delegate and that row's model.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import common.model.Identifiable
import feed.items.SearchDelegate
import feed.search.model.FeedSearchSubscriptionModel

class FeedSearchSubscriptionItemRenderer(
    private val items: List<Identifiable>,
    private val focusManager: FocusManager,
    private val delegate: SearchDelegate,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Indexes straight into items, so an index outside the list throws. An entry that is not a
        // FeedSearchSubscriptionModel draws no row, but it still gets the divider.
        when (val item = items[index]) {
            is FeedSearchSubscriptionModel -> {
                // Both highlighted and showIndicator come from hasNewAds, so a row with new ads is
                // emphasised and marked together.
                FeedSearchSubscriptionItem(
                    title = item.title,
                    description = item.description,
                    highlighted = item.hasNewAds,
                    showIndicator = item.hasNewAds,
                    onClick = FocusClearSubmitActionSecond(focusManager, delegate, item),
                )
            }

            else -> {}
        }

        // Divider drawn below every row, inset from the start edge
        Divider(
            modifier = Modifier.padding(start = Spacing.contentPadding()),
            thickness = Spacing.dividerThickness(),
            color = AppTheme.colors.stroke.divider,
        )
    }
}
