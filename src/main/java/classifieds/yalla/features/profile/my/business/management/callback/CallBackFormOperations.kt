/*
 * Builds an analytics event describing a call-back form submission and sends it through the API
 * manager on the IO dispatcher. The caller suspends until sending finishes, and any exception from
 * the factory or the API call propagates to it. The form fields travel as the event details map.
 */
package classifieds.yalla.features.profile.my.business.management.callback

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.data.factory.AnalyticsInternalEventFactory
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class CallBackFormOperations(
    private val apiManager: APIManagerType,
    private val factory: AnalyticsInternalEventFactory,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    suspend fun sendRequest(
        screen: String,
        phone: String,
        username: String?,
        email: String?,
        isBusiness: Boolean,
        canBeUpgraded: Boolean? = null,
        trigger: String? = null
    ) {
        withContext(coroutineDispatchers.io) {
            val formData = mutableMapOf<String, String?>()

            // The upgrade, email and trigger keys appear in the details only when a value is
            // provided; is_bp, mobile and username are always put.
            canBeUpgraded?.let {
                formData.put("upgrade", canBeUpgraded.toString())
            }

            formData.put("is_bp", isBusiness.toString())
            formData.put("mobile", phone)
            formData.put("username", username)
            email?.let {
                formData.put("email", email)
            }
            trigger?.let {
                formData.put("trigger", trigger)
            }

            // The two nulls fill the experiment id and label between action and the details.
            @Suppress("UNCHECKED_CAST")
            val event = factory.create(
                sourceType = screen,
                sourceSection = "call_back",
                sourceScreen = "BP",
                sourceItem = "button",
                sourceAction = "tap",
                null,
                null,
                parentId = null, position = null, eventInitiator = null, eventName = null, opt = null,
                govIdentity = null, userId = null, appVersion = null,
                eventDetails = formData as Map<String, String>
            )
            // This runs inside the IO context, so the network call stays off the caller's
            // dispatcher.
            apiManager.sendCallbackFormRequest(event)
        }
    }
}
