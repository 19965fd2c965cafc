/*
 * Posts batches of internal analytics events through the Retrofit service to the URL that
 * UrlManager supplies. The call goes through mapError, so any failure reaches callers as the
 * exception LogErrorOperations builds for it.
 */
package classifieds.yalla.data.api.analytics

import classifieds.yalla.data.api.LogErrorOperations
import classifieds.yalla.data.api.UrlManager
import classifieds.yalla.data.model.AnalyticsInternalEvent as InternalEvent

class InternalAnalyticsAPIManager(private val apiService: InternalAnalyticsAPIService,
                                  private val logError: LogErrorOperations,
                                  private val urlManager: UrlManager) {

    /**
     * The endpoint string only labels errors; the request itself goes to internalAnalyticsUrl.
     */
    suspend fun sendEvents(events: List<InternalEvent>) = mapError("POST v3/event") {
        apiService.sendEvents(urlManager.internalAnalyticsUrl, events)
    }

    // Runs the request and rethrows any failure as the error mapped by LogErrorOperations.
    private suspend fun <T> mapError(endpoint: String, block: suspend () -> T): T {
        try {
            return block()
        } catch (e: Throwable) {
            throw logError.mapError(e, endpoint)
        }
    }

}
