/*
 * Draws one feed item of the loyalty row by its runtime type. Level cards get the full card widget
 * with click callbacks, empty cards get the controller's empty-card view, spacer items get the
 * categories card, and any other type draws nothing. Each callback is a small object that captures
 * the controller, the item's position and the state, so a tap reports the position from the time
 * the item was composed.
 */
package classifieds.yalla.features.wallet.loyalty

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.wallet.loyalty.widgets.categoriesCard
import classifieds.yalla.features.wallet.loyalty.widgets.levelCardUI
import cards.EmptyCard
import cards.LoyaltyCardItem
import cards.SpacerItem

private class LoyaltyItemContent(
    private val items: List<FeedItem>,
    private val cardWidth: Dp,
    private val controller: ClubController,
    private val state: ClubState
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Merge the change flags of the scope and the index into the dirty mask
        var dirty = changed
        // When bits 0xe of changed are clear, the composer is asked whether scope changed and sets
        // 4 if it did or 2 if not; bits 0x70 work the same way for index, setting 32 or 16.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping needs the masked value to equal 146. Starting from changed = 0, dirty can only
        // be 18, 20, 34 or 36, which mask to 18, 16, 2 or 0, so an item whose caller passes no
        // flags always redraws.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)"
                )
            }
            val item = items[index]
            // The outer group wraps the type switch, and each branch opens its own group with a
            // different key, so a position whose item changes type replaces its content instead of
            // reusing the slots of the old branch.
            composer.startReplaceableGroup(681442179)
            if (item is LoyaltyCardItem) {
                composer.startReplaceableGroup(681487190)
                levelCardUI(
                    Modifier.width(cardWidth),
                    item,
                    UpgradeClick(controller, item, index),
                    ClubInfoClickFromItem(controller.viewModel),
                    ShowCashbackInfo(controller, state, item, index),
                    ShowFreeAdsLimitInfo(controller, state, item, index),
                    CardClick(controller, index, state),
                    composer,
                    64,
                    0
                )
                composer.endReplaceableGroup()
            } else if (item is EmptyCard) {
                composer.startReplaceableGroup(683474724)
                controller.EmptyCardUI(
                    item,
                    OnPostingButtonView(controller.viewModel),
                    OnInfoButtonView(controller.viewModel),
                    composer,
                    4104
                )
                composer.endReplaceableGroup()
            } else if (item is SpacerItem) {
                composer.startReplaceableGroup(683878344)
                categoriesCard(OnFreeCategoriesClick(controller, index), composer, 0)
                composer.endReplaceableGroup()
            } else {
                // Unknown item types still open and close an empty group, so every branch keeps
                // the same group nesting.
                composer.startReplaceableGroup(684030151)
                composer.endReplaceableGroup()
            }
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
