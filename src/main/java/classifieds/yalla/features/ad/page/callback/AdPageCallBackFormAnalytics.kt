/*
 * Builds one analytics event for a message sent from the ad's contact chat and tracks it on the IO
 * dispatcher; callers suspend until tracking returns.
 */
package classifieds.yalla.features.ad.page.callback

import dispatchers.CoroutineDispatchers
import analytics.CompositeAnalytics
import app.analytics3.AnalyticsEvent
import classifieds.yalla.data.model.AnalyticsOptFields
import javax.inject.Inject
import kotlinx.coroutines.withContext

class AdPageCallBackFormAnalytics @Inject constructor(
        private val analyticsProvider: CompositeAnalytics,
        private val coroutineDispatchers: CoroutineDispatchers) {

    suspend fun onMessageSent(optFields: AnalyticsOptFields,
        isPreFilledInformation: Boolean) {
        withContext(coroutineDispatchers.io) {
            val params = hashMapOf<String, String>()
            params["pre_filled_information"] = isPreFilledInformation.toString()
            params["message_type"] = "6"

            // Tracking fields are added after the fixed keys, so a field named
            // pre_filled_information or message_type replaces that value; a null list adds
            // nothing.
            optFields.trackingInfos?.forEach { field ->
                params[field.name] = field.value
            }
            val event = AnalyticsEvent(
                    screen = "ad",
                    component = "contact",
                    section = "chat",
                    element = "button",
                    action = "consultation_send", optFields = optFields,
                    eventDetails = params.takeIf { it.isNotEmpty() })

            analyticsProvider.trackEvent2(event)
        }
    }

}
