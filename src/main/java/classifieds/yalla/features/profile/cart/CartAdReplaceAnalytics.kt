/*
 * Sends analytics events for the cart-limit replace flow and its limit banner. Every method
 * switches to coroutineDispatchers.main, builds an AnalyticsEvent from five fixed strings, passes
 * it to trackEvent2, and returns that event. The class keeps no state, so its methods can be
 * called in any order. Four methods also attach a string map built from their arguments.
 */
package classifieds.yalla.features.profile.cart

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import dispatchers.CoroutineDispatchers
import classifieds.yalla.features.ad.page.buyer.models.AddToCartButtonAction
import classifieds.yalla.features.profile.cart.models.CartLimitType
import kotlinx.coroutines.withContext

class CartAdReplaceAnalytics(
    private val analyticsProvider: CompositeAnalytics,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * The caller suspends until trackEvent2 has returned on the main dispatcher. The event is the
     * block's last value, so it is also the function's result.
     */
    suspend fun onAdReplaceButtonClick() = withContext(coroutineDispatchers.main) {
        val event = AnalyticsEvent("replace_thing", "freedom_limit", "replace", "button", "tap")
        analyticsProvider.trackEvent2(event)
        return@withContext event
    }

    suspend fun onAdReplaceCancelButtonClick() = withContext(coroutineDispatchers.main) {
        val event = AnalyticsEvent("replace_thing", "freedom_limit", "replace_popup", "button", "close")
        analyticsProvider.trackEvent2(event)
        return@withContext event
    }

    suspend fun onAdReplaceConfirmButtonClick(
        status: String? = null
    ) = withContext(coroutineDispatchers.main) {
        // A null status falls back to "success", so the map always holds exactly one entry.
        // Calling with no argument sends status=success, and passing "failed" sends status=failed.
        val data = hashMapOf<String, String>().apply {
            put("status", status ?: "success")
        }
        val event = AnalyticsEvent("replace_thing", "freedom_limit", "replace_popup", "button", "tap", eventDetails = data)

        analyticsProvider.trackEvent2(event)
        return@withContext event
    }

    suspend fun onEmptyErrorActionButtonClick() = withContext(coroutineDispatchers.main) {
        // This event and the one from onEmptyErrorShown use "ad" and "error" as the third field,
        // unlike the "replace_popup" events.
        val event = AnalyticsEvent("replace_thing", "freedom_limit", "ad", "button", "tap")

        analyticsProvider.trackEvent2(event)
        return@withContext event
    }

    suspend fun onEmptyErrorShown() = withContext(coroutineDispatchers.main) {
        val event = AnalyticsEvent("replace_thing", "freedom_limit", "error", "error", "view")

        analyticsProvider.trackEvent2(event)
        return@withContext event
    }

    suspend fun onLimitBannerClick(
        addToCartButtonAction: AddToCartButtonAction, cartLimitType:
        CartLimitType?
    ) = withContext(coroutineDispatchers.main) {
        // button_action is set only for AddToFavorites or Replace, and limit_type only for Country
        // or Category. Any other action, or a null or other limit type, leaves that key out, so
        // the map may be empty. For example, Replace with a null limit type gives only
        // button_action.
        val data = hashMapOf<String, String>().apply {
            when (addToCartButtonAction) {
                AddToCartButtonAction.AddToFavorites -> put("button_action", addToCartButtonAction.id)
                AddToCartButtonAction.Replace -> put("button_action", addToCartButtonAction.id)
                else -> {}
            }
            when (cartLimitType) {
                CartLimitType.Country, CartLimitType.Category -> put("limit_type", cartLimitType.id)
                else -> {}
            }
        }
        // The first field is "ad" here, not "replace_thing".
        val event = AnalyticsEvent("ad", "freedom_limit", "limit_banner", "button", "tap", eventDetails = data)

        analyticsProvider.trackEvent2(event)
        return@withContext event
    }

    suspend fun onAdPageReplaceAdButtonClick(
        addToCartButtonAction: AddToCartButtonAction, cartLimitType:
        CartLimitType
    ) = withContext(coroutineDispatchers.main) {
        val data = hashMapOf<String, String>().apply {
            when (addToCartButtonAction) {
                AddToCartButtonAction.AddToFavorites -> put("button_action", addToCartButtonAction.id)
                AddToCartButtonAction.Replace -> put("button_action", addToCartButtonAction.id)
                else -> {}
            }
            // Unlike in onLimitBannerClick, cartLimitType cannot be null here. Values other than
            // Country and Category still add no limit_type.
            when (cartLimitType) {
                CartLimitType.Country, CartLimitType.Category -> put("limit_type", cartLimitType.id)
                else -> {}
            }
        }
        val event = AnalyticsEvent("ad", "freedom_limit", "replace_thing", "button", "tap", eventDetails = data)

        analyticsProvider.trackEvent2(event)
        return@withContext event
    }

    suspend fun onLimitBannerLoadedView(
        addToCartButtonAction: AddToCartButtonAction, cartLimitType:
        CartLimitType
    ) = withContext(coroutineDispatchers.main) {
        val data = hashMapOf<String, String>().apply {
            when (addToCartButtonAction) {
                AddToCartButtonAction.AddToFavorites -> put("button_action", addToCartButtonAction.id)
                AddToCartButtonAction.Replace -> put("button_action", addToCartButtonAction.id)
                else -> {}
            }
            when (cartLimitType) {
                CartLimitType.Country, CartLimitType.Category -> put("limit_type", cartLimitType.id)
                else -> {}
            }
        }
        // Records a view rather than a tap, with the same optional entries as the two methods
        // above.
        val event = AnalyticsEvent("ad", "freedom_limit", "limit_type", "ad", "view", eventDetails = data)

        analyticsProvider.trackEvent2(event)
        return@withContext event
    }
}
