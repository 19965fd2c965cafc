/*
 * Cart delivery summary row: the item count and wallet prices for items, delivery, total and the
 * wallet-paid part.
 */
package app.cart.feed

import classifieds.yalla.wallet.domain.model.WalletCurrency
import classifieds.yalla.wallet.domain.model.WalletPrice
import common.model.Identifiable

data class CartDeliveryFeed(
    val itemsCount: Int,
    val itemsWalletPrice: WalletPrice,
    val deliveryWalletPrice: WalletPrice,
    val totalWalletPrice: WalletPrice,
    val payedByWallet: WalletPrice,
    val walletCurrencyDTOForAdjustAnalytics: WalletCurrency
) : Identifiable {
    /**
     * Constant id, the same for every instance whatever its prices.
     */
    override fun id(): Long = 410891531
}
