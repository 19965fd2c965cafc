/*
 * Builds the cart analytics event on the IO dispatcher by joining the items' ids, categories and
 * titles into text and deriving the item cost from the total and delivery prices.
 */
package classifieds.yalla.features.cart

import dispatchers.CoroutineDispatchers
import classifieds.yalla.features.cart.models.AdjustDataForCartEvent
import classifieds.yalla.features.profile.cart.models.CartAdItem
import classifieds.yalla.wallet.domain.model.WalletCurrency
import kotlinx.coroutines.withContext

class AdjustCartAnalyticInteractor(
    private val coroutineDispatchers: CoroutineDispatchers
) {

    suspend fun mapAnalyticData(
        list: List<CartAdItem>,
        totalPrice: Double?,
        deliveryPrice: Double?,
        currency: WalletCurrency?,
    ): AdjustDataForCartEvent = withContext(coroutineDispatchers.io()) {
        // Ids and titles are joined with the default ", " separator in list order.
        val adsIds = list.joinToString { item -> item.ad.id.toString() }

        // associateBy keys on category id, so duplicates collapse while first-appearance order is
        // kept: categories 5, 7, 5 give "5, 7".
        val categoriesIds = list.associateBy { item -> item.ad.categoryId }
            .map { item -> item.value.ad.categoryId }
            .joinToString()

        val adTitles = list.joinToString { item -> item.ad.title }

        // A missing currency is sent as the literal text "null".
        val normalizedCurrency = currency?.name ?: "null"

        // Item cost is total minus delivery, e.g. 120.0 - 20.0 = 100.0; a null in either input
        // gives null.
        val productsPrice = if (totalPrice != null && deliveryPrice != null) {
            totalPrice - deliveryPrice
        } else {
            null
        }

        // True only for a positive item cost, so null, zero or negative gives false; this value
        // becomes paidItems.
        val cartContainsShippingCost = productsPrice != null && productsPrice > 0

        AdjustDataForCartEvent(
            contentIds = adsIds,
            category = categoriesIds,
            name = adTitles,
            totalPrice = totalPrice,
            itemsPrice = productsPrice,
            paidItems = cartContainsShippingCost,
            currency = normalizedCurrency,
            totalNumber = list.size
        )
    }

}
