/*
 * Sends a rate-us feedback body to the server through APIManager, switching to the io dispatcher
 * so the suspending caller's thread does not carry the request.
 */
package classifieds.yalla.features.rating.rateus.data

import classifieds.yalla.data.api.APIManager
import classifieds.yalla.model3.rateus.RateUsFeedbackBody
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class NegativeFeedbackOperations(
    private val apiManager: APIManager,
    private val coroutineDispatchers: CoroutineDispatchers
) {
    suspend fun sendFeedback(feedback: RateUsFeedbackBody) {
        withContext(coroutineDispatchers.io()) {
             apiManager.sendRateUsFeedback(feedback)
        }
    }
}
