/*
 * Declares a Retrofit POST whose full target URL is passed per call, with the event list sent as
 * the request body.
 */
package classifieds.yalla.data.api.analytics

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import classifieds.yalla.data.model.AnalyticsInternalEvent as InternalEvent

interface InternalAnalyticsAPIService {

    @POST
    suspend fun sendEvents(
            @Url url: String,
            @Body events: List<InternalEvent>
    )

}
