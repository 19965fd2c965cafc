/*
 * Sends ad and user complaints to the API. Each call moves to the IO dispatcher, so callers can
 * invoke it from any coroutine context.
 */
package classifieds.yalla.features.complaint

import dispatchers.CoroutineDispatchers
import classifieds.yalla.data.api.APIManager
import classifieds.yalla.features.complaint.ad.AdComplaintBody
import classifieds.yalla.features.complaint.user.UserComplaintBody
import kotlinx.coroutines.withContext

class ComplaintOperations(
    private val apiManager: APIManager,
    private val coroutineDispatchers: CoroutineDispatchers,
) {

    suspend fun complainAboutAd(body: AdComplaintBody) {
        // withContext suspends until the request finishes, and any exception from apiManager
        // reaches the caller; the request's result is discarded.
        withContext(coroutineDispatchers.io()) {
            apiManager.createAdComplaint(body)
        }
    }

    suspend fun complainAboutUser(body: UserComplaintBody) {
        withContext(coroutineDispatchers.io()) {
            apiManager.createUserComplaint(body)
        }
    }
}
