/*
 * Builds and sends cart-related analytics events. Each suspend method switches to the IO
 * dispatcher, builds an AnalyticsEvent from fixed screen/component/section/element/action labels
 * plus a string map of details, passes it to CompositeAnalytics.trackEvent2, and returns the event
 * to the caller. Ad-based methods copy tracking infos, the response type and a discounted old
 * price from AnalyticsOptFields. addToCart and makeAnOrder also report to AdjustAnalytics. An
 * empty error string means success, and any other error value is sent as the status itself.
 */
package classifieds.yalla.features.cart

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import favorites.FavoritesScreen
import homefeed.HomeFeedScreen
import app.feedsearch.FeedSearchScreenController
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.features.cart.models.AdjustDataForCartEvent
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.profile.my.LegacyProfileController
import classifieds.yalla.features.profile.seller.SellerProfileController
import classifieds.yalla.features.tracking.analytics.AdjustAnalytics
import classifieds.yalla.filter_presentation.model.FilterModel
import dispatchers.CoroutineDispatchers
import com.bluelinelabs.conductor.Controller
import kotlinx.coroutines.withContext

class CartAnalytics constructor(private val analyticsProvider: CompositeAnalytics,
                                private val adjustAnalytics: AdjustAnalytics,
                                private val coroutineDispatchers: CoroutineDispatchers) {
    companion object {}

    /**
     * Keys are written in this order: is_identity, tracking infos, response_id, old_price, status,
     * then the filter's query map. A later write replaces an earlier value under the same key. So
     * a filter query key named "status" would replace the success/error value. Because is_identity
     * is always present, eventDetails is never null here.
     */
    suspend fun addToCart(ad: AdModel, filter: FilterModel?, error: String = ""): AnalyticsEvent = withContext(coroutineDispatchers.io()) {
        val trackingOptions = mutableMapOf<String, String>()
        val optFields = ad.optFields()
        val responseId = optFields.responseType
        val price = optFields.price
        val oldPrice = optFields.oldPrice
        val analyticsEvent = with(optFields) {
            trackingOptions["is_identity"] = isIdentity.toString()
            trackingInfos?.forEach {
                trackingOptions[it.name] = it.value
            }
            // The response type goes through toInt() before it becomes a string, so only its
            // integer form is sent.
            responseId?.let {
                trackingOptions["response_id"] = it.toInt().toString()
            }
            // old_price is added only for a real discount. With price 80 and oldPrice 100 it sends
            // "100". With price 100 and oldPrice 100, or when either value is null, the key is
            // left out.
            if (price != null && oldPrice != null && price < oldPrice) {
                trackingOptions["old_price"] = oldPrice.toString()
            }

            trackingOptions["status"] = if (error.isEmpty()) "success" else error
            filter?.apply {
                trackingOptions.putAll(toQueryMap())
            }
            AnalyticsEvent(
                screen = "ad",
                component = "cart",
                section = "buy_now",
                element = "button",
                action = "tap",
                optFields = optFields,
                eventDetails = trackingOptions.ifEmpty { null }
            )
        }

        analyticsProvider.trackEvent2(analyticsEvent)

        // Adjust receives the search-ads event only on success, and only after the composite event
        // has already been sent. A call with an error is tracked only through analyticsProvider.
        if(error.isEmpty()){
            adjustAnalytics.searchAds(ad.id.toString(), ad.categoryId, ad.title, ad.price,ad.currency)
        }
        analyticsEvent
    }

    /**
     * Always reports status "success". The map holds one entry, so ifEmpty never turns
     * eventDetails into null.
     */
    suspend fun govIdentityVerified() = withContext(coroutineDispatchers.io()) {
        val event = AnalyticsEvent(
            screen = "cart",
            component = "refugee_confirmation",
            section = "status",
            element = "pop_up",
            action = "view",
            eventDetails = mutableMapOf<String,String>().also { map ->
                    map["status"] = "success"
            }.ifEmpty { null })
        analyticsProvider.trackEvent2(event)
        event
    }

     /**
      * response_id is fixed at "2" and number_of_items comes from totalNumber. For example, three
      * items with no error give details {response_id=2, number_of_items=3, status=success}.
      */
     suspend fun makeAnOrder(adjustDataForCartEvent: AdjustDataForCartEvent, error: String = ""): AnalyticsEvent = withContext(coroutineDispatchers.io()) {
         val trackingOptions = mutableMapOf<String, String>().apply {
             put("response_id", "2")
             put("number_of_items", adjustDataForCartEvent.totalNumber.toString())
             put("status", if (error.isEmpty()) "success" else error)
         }

         val event = AnalyticsEvent(
             screen = "cart",
             component = "cart",
             section = "select_info",
             element = "button",
             action = "tap",
             eventDetails = trackingOptions.ifEmpty { null })
         analyticsProvider.trackEvent2(event)

         // Unlike addToCart, the Adjust checkout event is sent whether or not error is empty.
         // Every field is taken straight from adjustDataForCartEvent.
         adjustAnalytics.trackInitiateCheckout(
             adjustDataForCartEvent.contentIds,
             categoryId = adjustDataForCartEvent.category,
             advertisementName = adjustDataForCartEvent.name,
             advertisementPrice = adjustDataForCartEvent.totalPrice,
             currencyCode = adjustDataForCartEvent.currency,
             totalNumber = adjustDataForCartEvent.totalNumber
         )
         event
     }

    /**
     * Works like addToCart but adds no is_identity, old_price or status. With no tracking infos, a
     * null response type and a null filter, the map stays empty and eventDetails becomes null.
     */
    suspend fun onCartClick(filter: FilterModel?, optFields: AnalyticsOptFields): AnalyticsEvent = withContext(coroutineDispatchers.io()) {
        val trackingOptions = mutableMapOf<String, String>()
        val responseId = optFields.responseType
        with(optFields) {
            trackingInfos?.forEach {
                trackingOptions[it.name] = it.value
            }
            responseId?.let {
                trackingOptions["response_id"] = it.toInt().toString()
            }
            // The filter's query map is merged last, so its entries replace tracking-info or
            // response_id values under the same keys.
            filter?.apply {
                trackingOptions.putAll(toQueryMap())
            }
            val event = AnalyticsEvent(
                screen = "ad",
                component = "cart",
                section = "view_cart",
                element = "button",
                action = "tap",
                optFields = this,
                eventDetails = trackingOptions.ifEmpty { null })
            analyticsProvider.trackEvent2(event)
            event
        }
    }

    /**
     * The screen label depends on the controller's runtime type. A controller of any other type
     * yields an empty screen string instead of failing.
     */
    suspend fun openCartFromFeed(controller: Controller): AnalyticsEvent = withContext(coroutineDispatchers.io()){
        // Name of the screen the cart was opened from
        val eventName = when(controller) {
            is FavoritesScreen -> "favorites"
            is HomeFeedScreen -> "home"
            is FeedSearchScreenController -> "listing"
            is LegacyProfileController -> "my_profile"
            is SellerProfileController -> "user_profile"
            else -> ""
        }
        // Details are always just response_id "2", so eventDetails is never null.
        val event = AnalyticsEvent(
            screen = eventName,
            component = "cart",
            section = "view_cart",
            element = "button",
            action = "tap",
            eventDetails = mutableMapOf<String, String>().also { map ->
                map["response_id"] = "2"
            }.ifEmpty { null })
        analyticsProvider.trackEvent2(event)
        event
    }

    /**
     * Sends only tracking infos and response_id, with no price or filter data. eventDetails is
     * null when both are missing.
     */
    suspend fun removeAdFromCart(optFields: AnalyticsOptFields): AnalyticsEvent = withContext(coroutineDispatchers.io()) {
        val trackingOptions = mutableMapOf<String, String>()
        val responseId = optFields.responseType

        with(optFields) {
            trackingInfos?.forEach {
                trackingOptions[it.name] = it.value
            }
            responseId?.let {
                trackingOptions["response_id"] = it.toInt().toString()
            }
            val event = AnalyticsEvent(
                screen = "cart",
                component = "ad",
                section = "delete",
                element = "button",
                action = "tap",
                optFields = this,
                eventDetails = trackingOptions.ifEmpty { null })
            analyticsProvider.trackEvent2(event)
            event
        }
    }

    /**
     * Fixed payload with no inputs. Each call sends an identical event with response_id "2".
     */
    suspend fun removeAllAdsFromCart(): AnalyticsEvent = withContext(coroutineDispatchers.io()) {
        val event = AnalyticsEvent(
            screen = "cart",
            component = "ad",
            section = "delete_all",
            element = "button",
            action = "tap",
            eventDetails = mutableMapOf<String, String>().also { map ->
                map["response_id"] = "2"
            }.ifEmpty { null })
        analyticsProvider.trackEvent2(event)
        event
    }

    /**
     * Same fixed response_id payload as removeAllAdsFromCart, but labelled with action
     * "add_all_favorite" on the cart component.
     */
    suspend fun removeAllAdsToFavorites(): AnalyticsEvent = withContext(coroutineDispatchers.io()) {
        val event = AnalyticsEvent(
            screen = "cart",
            component = "cart",
            section = "ad",
            element = "button",
            action = "add_all_favorite",
            eventDetails = mutableMapOf<String, String>().also { map ->
                map["response_id"] = "2"
            }.ifEmpty { null })
        analyticsProvider.trackEvent2(event)
        event
    }

    /**
     * Applies the same discount rule as addToCart: old_price is kept only when price is strictly
     * below oldPrice. There is no status field and no Adjust call.
     */
    suspend fun removeToFavorites(optFields: AnalyticsOptFields): AnalyticsEvent = withContext(coroutineDispatchers.io()) {
        val trackingOptions = mutableMapOf<String, String>()
        val responseId = optFields.responseType
        val price = optFields.price
        val oldPrice = optFields.oldPrice
        val event = with(optFields) {
            trackingInfos?.forEach {
                trackingOptions[it.name] = it.value
            }
            responseId?.let {
                trackingOptions["response_id"] = it.toInt().toString()
            }
            if (price != null && oldPrice != null && price < oldPrice) {
                trackingOptions["old_price"] = oldPrice.toString()
            }

            AnalyticsEvent(
                screen = "cart",
                component = "cart",
                section = "ad",
                element = "button",
                action = "add_favorite",
                optFields = this,
                eventDetails = trackingOptions.ifEmpty { null })
        }
        analyticsProvider.trackEvent2(event)
        event
    }

    /**
     * The error is required here rather than defaulted. Passing "" records "success", and any
     * other text is sent as the status.
     */
    suspend fun trackCartViewEvent(error: String) = withContext(coroutineDispatchers.io()) {
        val event = AnalyticsEvent(
            screen = "cart",
            component = "cart",
            section = "view_cart",
            element = "window",
            action = "view",
            eventDetails = mutableMapOf<String, String>().also {
                it["status"] = if (error.isEmpty()) "success" else error
            }.ifEmpty { null })
        analyticsProvider.trackEvent2(event)
        event
    }

    /**
     * This is the only method that is not suspending and does not switch dispatchers, so
     * trackEvent2 runs on the caller's thread. It returns nothing.
     */
    fun trackCartButtonClick(actionType: String?) {
        // A null actionType yields null eventDetails instead of an empty map. A non-null value is
        // sent under app_action_type unchanged.
        val trackingParams = actionType?.let { mapOf("app_action_type" to it) }

        val event = AnalyticsEvent(
            screen = "cart",
            component = "button",
            section = "cart_button",
            element = "button",
            action = "tap",
            eventDetails = trackingParams
        )
        analyticsProvider.trackEvent2(event)
    }
}
