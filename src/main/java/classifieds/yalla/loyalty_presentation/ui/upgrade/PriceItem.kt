/*
 * Renders the level price card for a list item and chooses how much detail to show from the
 * purchase UI variant in the UI state. When the state carries no price info, nothing is drawn. The
 * variants differ only in which optional card fields they fill.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import classifieds.yalla.loyalty_presentation.model.LoyaltyDiscountLevelPurchaseUI
import classifieds.yalla.loyalty_presentation.ui.widget.LevelPriceCard
import loyalty2.LoyaltyTimeComponentsModel

internal class PriceItem(
    private val state: LoyaltyUpgradeLevelUIState,
    private val timer: State<LoyaltyTimeComponentsModel>,
) {
    @Composable
    fun renderPrices(item: LazyItemScope) {
        // Null price info returns from the composable early, so the item emits no UI.
        val priceInfo = state.levelPriceInfo ?: return
        when (state.loyaltyDiscountLevelPurchaseUI) {
            // THREE is the only variant that reads the timer, so only this branch recomposes when
            // the timer state changes.
            LoyaltyDiscountLevelPurchaseUI.THREE -> {
                LevelPriceCard(
                    adsCashback = priceInfo.adsCashback.formattedPriceWithCurrency,
                    levelText = priceInfo.levelText,
                    replenishSum = priceInfo.replenishSum.formattedPriceWithCurrency,
                    personalPercent = priceInfo.personalPercent.formattedPriceWithCurrency,
                    timerLabel = timer.value,
                    isDefault = priceInfo.isDefault,
                )
            }

            // TWO shows the personal percent and the default flag but no timer.
            LoyaltyDiscountLevelPurchaseUI.TWO -> {
                LevelPriceCard(
                    adsCashback = priceInfo.adsCashback.formattedPriceWithCurrency,
                    levelText = priceInfo.levelText,
                    replenishSum = priceInfo.replenishSum.formattedPriceWithCurrency,
                    personalPercent = priceInfo.personalPercent.formattedPriceWithCurrency,
                    isDefault = priceInfo.isDefault,
                )
            }

            else -> {
                // Any other variant shows only cashback, level text and replenish sum, and leaves
                // the card's remaining parameters at their defaults.
                LevelPriceCard(
                    adsCashback = priceInfo.adsCashback.formattedPriceWithCurrency,
                    levelText = priceInfo.levelText,
                    replenishSum = priceInfo.replenishSum.formattedPriceWithCurrency,
                )
            }
        }
    }
}
