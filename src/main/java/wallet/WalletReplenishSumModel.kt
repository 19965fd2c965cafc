/*
 * Holds a replenish-sum entry: the amount, flow and display flags, optional promotions, texts and
 * cashback, with data-class equality and copy.
 */
package wallet

import classifieds.yalla.wallet.model.WalletDailyPromotionsModel

data class WalletReplenishSumModel(
    val amount: WalletPriceState,
    val showRecommend: Boolean,
    val weekRecommend: Boolean,
    val isTopUpFlow: Boolean,
    val showPromoCode: Boolean,
    val isAutoRefillFlow: Boolean,
    val activePromotions: WalletDailyPromotionsModel?,
    val title: CharSequence?,
    val subtitle: CharSequence?,
    val cashBack: Int?
)
