/*
 * Cart details: wallet prices for delivery, wallet payment, items and customer amount, plus the
 * cart's ad items and restriction buttons.
 */
package app.cart.feed

import classifieds.yalla.features.profile.cart.models.CartAdItem
import classifieds.yalla.wallet.domain.model.WalletCurrency
import classifieds.yalla.wallet.domain.model.WalletPrice
import classifieds.yalla.deeplink.data.model.DeeplinkActionButton

/**
 * Not Identifiable, unlike the other cart feed classes.
 */
data class CartDetailsFeed(
        val deliveryCost: WalletPrice,
        val payedByWallet: WalletPrice,
        val itemsAmount: WalletPrice,
        val customerAmount: WalletPrice,
        val items: List<CartAdItem>,
        val walletCurrencyDTOForAdjustAnalytics: WalletCurrency,
        val restrictions: List<DeeplinkActionButton>,
)
