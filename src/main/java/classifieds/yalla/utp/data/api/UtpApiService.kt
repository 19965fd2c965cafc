package classifieds.yalla.utp.data.api

import Ad.f_2
import classifieds.yalla.utp.data.model.UtpSettingsDTO

interface UtpApiService {

    /**
     * Callers read only the delivery field of this response.
     */
    @f_2("v3/marketplace/delivery/cost")
    suspend fun getUtpSettings(): UtpSettingsDTO
}
