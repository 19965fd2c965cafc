/*
 * Builds the callback API client by letting the supplied Retrofit instance generate a
 * CallbackApiService implementation.
 */
package app.callback

import classifieds.yalla.callback.data.api.CallbackApiService
import retrofit2.Retrofit

class CallbackApiFactory {

    fun createCallbackApi(retrofit: Retrofit): CallbackApiService {
        return retrofit.create(CallbackApiService::class.java)
    }

}
