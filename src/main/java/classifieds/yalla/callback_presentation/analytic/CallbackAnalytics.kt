/*
 * Builds analytics events for callback form taps and tracks them through a composite provider.
 * Each suspend method runs on the IO dispatcher, fills a string map with contact details and the
 * business flag, wraps it in an AnalyticsEvent marked as a button tap, and returns that event
 * after tracking it.
 */
package classifieds.yalla.callback_presentation.analytic

import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CallbackAnalytics(private val analyticsProvider: CompositeAnalytics) {

    suspend fun onCallbackForm(
        screen:String?,
        from:String? = "call_back",
        eventCategory: String? = "loyalty_system",
        phone: String?,
        username: String?,
        email: String?,
        isBusiness: Boolean
    ) = withContext(Dispatchers.IO){
        // Email is added only when present, while mobile and username keys are always set, even to
        // null.
        val params = mutableMapOf<String, String?>()
        email?.let {
            params["email"] = it
        }

        params["is_bp"] = isBusiness.toString()

        params["mobile"] = phone
        params["username"] = username

        // A null screen, category or origin becomes an empty string, so passing null explicitly
        // overrides the defaults.
        @Suppress("UNCHECKED_CAST")
        AnalyticsEvent(screen.orEmpty(),
            eventCategory.orEmpty(),
            from.orEmpty(),
            "button",
            "tap",
            eventDetails = params as Map<String, String>).also {
            analyticsProvider.trackEvent(it)
        }
    }

    /**
     * The chat form's event: the same parameters as onCallbackForm, with the label added.
     */
    suspend fun onChatCallbackForm(
        category: String?,
        action: String?,
        label: String?,
        phoneNumber: String?,
        user: String?,
        shortUser: String?,
        isBusinessAccount: Boolean
    ) = withContext(Dispatchers.IO){
        val params = mutableMapOf<String, String?>()
        // Here shortUser fills the email key.
        shortUser?.let {
            params["email"] = it
        }

        params["is_bp"] = isBusinessAccount.toString()

        params["mobile"] = phoneNumber
        params["username"] = user

        // The event category is fixed to loyalty_system regardless of the caller's category
        // argument.
        @Suppress("UNCHECKED_CAST")
        AnalyticsEvent(category.orEmpty(),
            "loyalty_system",
            action.orEmpty(),
            "button",
            "tap",
            label,
            eventDetails = params as Map<String, String>).also {
            analyticsProvider.trackEvent(it)
        }
    }

}
