/*
 * Fills the loyalty lazy row in a fixed order: an error banner when there are no cards or there is
 * an error, then placeholder cards when requested, then one entry per feed item. Each entry body
 * is a composable lambda built from the held state, controller and card width.
 */
package classifieds.yalla.features.wallet.loyalty

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.Dp

private class LazyRowContent(
    private val state: ClubState,
    private val controller: ClubController,
    private val cardWidth: Dp
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(scope: LazyListScope) {
        if (state.hasNoCards || state.hasError) {
            val composableLambda = composableLambdaInstance(
                1646060512,
                true,
                ErrorBanner(controller, state)
            )
            scope.item(null, null, composableLambda)
        }
        var placeholderIndex = 0
        if (state.showPlaceholders) {
            // The post-increment runs the body for 0 and 1, which adds exactly two placeholders
            // that share one lambda key.
            while (placeholderIndex++ < 2) {
                val composableLambda2 = composableLambdaInstance(
                    1658609125,
                    true,
                    PlaceholderCardItem(cardWidth)
                )
                scope.item(null, null, composableLambda2)
            }
        }
        val items = state.content.items
        val loyaltyItemContent = composableLambdaInstance(
            -1091073711,
            true,
            LoyaltyItemContent(items, cardWidth, controller, state)
        )
        // Each item body receives an index counted from 0 within this block, so LoyaltyItemContent
        // can index items directly even when a banner or placeholders come before it.
        scope.items(
            items.size,
            null,
            ItemContentType(items),
            loyaltyItemContent
        )
    }
}
