/*
 * Declares the Retrofit call that fetches delivery settings as a UtpSettingsDTO.
 */
package classifieds.yalla.utp.data.api

import retrofit2.http.GET
import classifieds.yalla.utp.data.model.UtpSettingsDTO

interface UtpApiService {

    @GET("v3/marketplace/delivery/cost")
    suspend fun getUtpSettings(): UtpSettingsDTO
}
