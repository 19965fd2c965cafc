/*
 * One amount entry with a flag, a count and an auto-refill marker that defaults to false.
 */
package classifieds.yalla.wallet.api

import classifieds.yalla.wallet.domain.model.WalletPrice

class ApiWalletItem(
    val amount: WalletPrice,
    val flag: Boolean,
    val count: Int,
    val isAutoRefill: Boolean = false
)
