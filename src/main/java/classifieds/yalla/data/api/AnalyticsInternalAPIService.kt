/*
 * Declares one Retrofit call that posts a list of internal analytics events.
 */
package classifieds.yalla.data.api

import classifieds.yalla.data.model.AnalyticsInternalEvent
import classifieds.yalla.shared.data.network.ApiEndpoints
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface AnalyticsInternalAPIService {

    /**
     * Kotlin evaluates the default URL on each call that omits it: ApiEndpoints.baseUrlOr's result
     * plus the event path.
     */
    @POST
    suspend fun sendEvents(@Url url: String = ApiEndpoints.baseUrlOr("https://analytics.marketplace.example/") + "api/v3/event", @Body events: List<AnalyticsInternalEvent>)
}
