/*
 * Builds the cart screen's rows and its bottom-panel feed from one CartDetailsFeed. reduce first
 * groups the items by seller. For a non-empty cart it then adds a summary row, an optional
 * identity-verification block and one row per restriction. After those come each seller's header
 * row and that seller's items. The finished mixed-type list goes to cartMapper, whose result is
 * returned.
 */
package classifieds.yalla.features.cart.reducer

import app.cart.feed.CartDeliveryFeed
import app.cart.feed.CartDetailsFeed
import app.cart.feed.CartUserGroupFeed
import app.cart.feed.CartValidationBlockFeed
import app.cart.feed.CartValidationButtonFeed
import app.resources4.StringResources
import classifieds.yalla.features.ad.page.IdentityBlockVM
import classifieds.yalla.features.cart.data.CartMapper
import classifieds.yalla.features.cart.models.CartBottomPanelFeed
import classifieds.yalla.features.messenger.messages.MessagesMapper
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.cart.models.CartAdItem
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.wallet.domain.model.WalletCurrency
import classifieds.yalla.wallet.domain.model.WalletPrice

class CartReducer(
        private val resStorage: LocalizedResources,
        private val userStorage: UserStorage,
        private val cartMapper: CartMapper,
        private val messagesMapper: MessagesMapper
) {
    /**
     * The arguments are passed to CartDeliveryFeed in a different order than this method takes
     * them: quantity, items price, delivery, total, paid by wallet, currency.
     */
    private fun addSummaryItem(list: MutableList<Any>, deliveryPrice: WalletPrice, itemsPrice: WalletPrice, payedPrice: WalletPrice, totalPrice: WalletPrice, itemsQuantity: Int, currency: WalletCurrency) =
            list.add(CartDeliveryFeed(itemsQuantity, itemsPrice, deliveryPrice, totalPrice, payedPrice, currency))

    suspend fun reduce(details: CartDetailsFeed): Pair<List<Any>, CartBottomPanelFeed> {
        // Cart items grouped by seller id, in insertion order
        val rawData = mutableMapOf<Long, MutableList<CartAdItem>>()

        details.items.forEach {
            // The seller id comes from the embedded user when present, otherwise from ad.userId.
            val userId = it.ad.user?.id ?: it.ad.userId
            // mutableMapOf keeps insertion order, so groups follow each seller's first appearance.
            // For example, items from sellers 5, 7, 5 give group 5 with two items, then group 7.
            if (rawData[userId] == null)
                rawData[userId] = mutableListOf()
            rawData[userId]!!.add(it)
        }

        val data = mutableListOf<Any>()

        // For an empty cart rawData is also empty, so no rows are added at all.
        if (details.items.isNotEmpty()) {

            addSummaryItem(data, details.deliveryCost, details.itemsAmount, details.payedByWallet, details.customerAmount, details.items.size, details.walletCurrencyDTOForAdjustAnalytics)

            // True when at least one item in any group has an ad marked isIdentity.
            val needToVerfyOments = rawData.values.any { it.any { it.ad.isIdentity } }
            val isIdentityAccepted = userStorage.govIdentity()
            // The block is added only when the user's identity is not accepted and some item needs
            // it.
            if (!isIdentityAccepted && needToVerfyOments) {
                data.add(IdentityBlockVM(true, resStorage.getString(StringResources.cart__to_order_some_items_you_need_to_verify_that_you_are_from_ukraine)))
            }

            details.restrictions.map {
                // Paragraph restrictions become text blocks, with a missing text shown as an empty
                // title. Every other kind becomes a button.
                if (it.kind == BlockKind.Paragraph.id) {
                    CartValidationBlockFeed(title = it.text
                            ?: "", image = it.icon)
                } else {
                    // Maps a one-element list and takes first(), which throws if the mapper
                    // returns nothing.
                    CartValidationButtonFeed(button = messagesMapper.mapActionButton(listOf(it)).first())
                }
            }.also { data.addAll(it as Collection<Any>) }

        }

        // Each group has at least one item, so value[0] exists. The header's name, avatar and
        // badge come from that first item's ad.
        rawData.forEach { (key, value) ->
            data.add(CartUserGroupFeed(key, value[0].ad.username ?: "", value[0].ad.userAvatar, value[0].ad.hasProBadge()))
            data.addAll(value)
        }

        return cartMapper.buildBottomPanelFeed(data)
    }
}
