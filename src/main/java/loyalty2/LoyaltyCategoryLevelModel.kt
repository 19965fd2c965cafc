/*
 * Holds the display data for one loyalty level: its texts, ad limit, wallet amounts, and flags for
 * the default level and the old-price block.
 */
package loyalty2

import classifieds.yalla.wallet.domain.model.WalletPrice

data class LoyaltyCategoryLevelModel(
    val level: Int,
    val levelText: String,
    val adsCashback: String,
    val adLimit: Int,
    val replenishSum: WalletPrice,
    val personalPercent: String,
    val personalCashback: WalletPrice,
    val receiveTotalSum: String,
    val buttonTopUpText: String,
    val isDefault: Boolean,
    val oldPrice: WalletPrice,
    val showOldPriceBlock: Boolean
)
