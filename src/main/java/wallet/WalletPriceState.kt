/*
 * Pairs a wallet price with a flag and a private count.
 */
package wallet

import classifieds.yalla.wallet.model.WalletPriceModel

class WalletPriceState(
    val amount: WalletPriceModel,
    val flag: Boolean,
    private val count: Int
)
