/*
 * Declares a suspending Retrofit POST that sends one analytics event as the call-back request
 * body.
 */
package classifieds.yalla.callback.data.api

import classifieds.yalla.data.model.AnalyticsInternalEvent
import retrofit2.http.Body
import retrofit2.http.POST

interface CallbackApiService {
    @POST(value = "v3/call-backs")
    suspend fun sendCallbackFormRequest(@Body body: AnalyticsInternalEvent)
}
