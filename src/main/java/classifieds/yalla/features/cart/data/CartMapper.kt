/*
 * Builds the cart details feed from cart ads and an optional cart response, and builds the bottom
 * panel summary from the list of items on screen. mapAdsForCart looks up the currency by code and
 * turns each minor-unit amount into a wallet price. It maps every ad through the ad mapper into a
 * CartAdItem and attaches the response restrictions. buildBottomPanelFeed reads that list back: it
 * counts negotiable ads among the CartAdItem entries and takes its price text from the first
 * CartDeliveryFeed, if one is present.
 */
package classifieds.yalla.features.cart.data

import app.cart.feed.CartDeliveryFeed
import app.cart.feed.CartDetailsFeed
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.ad.AdMapper
import classifieds.yalla.features.cart.checkout.models.CartInfoResponse
import classifieds.yalla.features.cart.models.CartBottomPanelFeed
import classifieds.yalla.features.profile.cart.models.CartAdItem
import classifieds.yalla.model3.ad.FeedAd
import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.wallet.domain.model.WalletPrice
import common.model.Identifiable
import data.storage.factory.currencyByCode
import panel.withBottomPanel
import ad.renderer.FeedUiDataHolder
import app.resources4.StringResources

class CartMapper(
        private val resStorage: ResourceStorage,
        private val currencyStorage: CurrencyCatalog,
        private val adMapper: AdMapper,
        private val flagResolver: CompositeFlagStateResolver,
        private val feedUiDataHolder: FeedUiDataHolder
) {

    /**
     * When no cart response is passed, the feed uses currency code 985, zero amounts and no
     * restrictions.
     */
    suspend fun getCartFeed(feed: List<FeedAd>, cartResponse: CartInfoResponse? = null): CartDetailsFeed = mapAdsForCart(feed, cartResponse)

    private suspend fun mapAdsForCart(feed: List<FeedAd>, cartResponse: CartInfoResponse?): CartDetailsFeed {
        val currencyCode = cartResponse?.currencyCode ?: 985
        val storedCurrency = currencyStorage.currencyByCode(currencyCode)
        var currency = storedCurrency
        // Code 985 is shown with the "PLN" alpha code; prices keep the stored currency
        if (currencyCode == 985) {
            currency = currency.copy(name = "PLN")
        }
        // Any amount missing from the response falls back to 0 minor units, so a null response
        // gives four zero prices.
        val deliveryPrice = WalletPrice.createFromMinorUnits(cartResponse?.deliveryCost ?: 0L, storedCurrency)
        // The flag is read once per call, and its value goes into the highlightPrice of every
        // item.
        val shouldIndicateRedPrice = flagResolver.isEnabled(FeatureFlag.RED_DISCOUNT_PRICE)
        val paidByCustomer = WalletPrice.createFromMinorUnits(cartResponse?.payedByWallet ?: 0L, storedCurrency)
        val priceItems = WalletPrice.createFromMinorUnits(cartResponse?.itemsAmount ?: 0L, storedCurrency)
        val priceTotal = WalletPrice.createFromMinorUnits(cartResponse?.customerAmount ?: 0L, storedCurrency)
        // Each item gets a fresh random placeholder tint, so the same ad can get a different
        // colour on each call.
        val adItems = feed.map { feedAd ->
            val ad = adMapper.mapToUiModelBuilder(feedAd).build()
            CartAdItem(
                    id = ad.id,
                    ad = ad,
                    showIdentityIcon = ad.isIdentity,
                    highlightPrice = shouldIndicateRedPrice,
                    placeholderColor = feedUiDataHolder.randomTintColor()
            )
        }
        return CartDetailsFeed(
                deliveryCost = deliveryPrice,
                payedByWallet = paidByCustomer,
                itemsAmount = priceItems,
                customerAmount = priceTotal,
                items = adItems,
                walletCurrencyDTOForAdjustAnalytics = currency,
                restrictions = cartResponse?.restrictions ?: emptyList()
        )
    }

    /**
     * Entries that are neither CartAdItem nor CartDeliveryFeed are ignored here but are still
     * passed on as feedData.
     */
    suspend fun buildBottomPanelFeed(data: List<Any>): Pair<List<Any>, CartBottomPanelFeed> {
        val items = data.filterIsInstance<CartAdItem>()
        val ads = items.map { it.ad }
        // Ads with priceType 3 are dropped before counting. For example, three negotiable ads with
        // price types 1, 3 and 3 give a count of 1.
        val countNegotiable = ads
                .filter { it.priceType != 3 }
                .count { it.isNegotiable }
        // An empty string means no negotiable subtitle.
        val subtitle = if (countNegotiable > 0) {
            "($countNegotiable ${resStorage.getString(StringResources.negotiable)})"
        } else ""
        val deliveryFeed = data.firstOrNull { it is CartDeliveryFeed } as? CartDeliveryFeed
        val totalPrice = ads.sumOf { it.price ?: 0L }
        // The delivery feed's formatted total with currency takes precedence. Without one, the raw
        // ad prices are summed, with null counted as 0, and shown as a bare number: prices 1500
        // and null give "1500".
        val price = deliveryFeed?.totalWalletPrice?.formattedPriceWithCurrency ?: totalPrice.toString()
        val adsCount = ads.count()
        val text = resStorage.getString(StringResources.cart__total_for_count_items)
        return withBottomPanel(
                feedData = data,
                feedBottomPanelModel = CartBottomPanelFeed(
                        adsSize = adsCount,
                        adsNegotiableTitle = subtitle,
                        totalPriceUI = price,
                        adsTitle = text,
                        deliveryWalletPrice = deliveryFeed?.deliveryWalletPrice,
                        totalWalletPrice = deliveryFeed?.totalWalletPrice,
                        walletCurrencyForAdjustAnalytics = deliveryFeed?.walletCurrencyDTOForAdjustAnalytics
                )
        )
    }
}
