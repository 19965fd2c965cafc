/*
 * Fetches settings from UtpApiService and returns only their delivery part, which is null when the
 * response lacks it.
 */
package classifieds.yalla.utp.data.repository

import classifieds.yalla.utp.data.api.UtpApiService
import classifieds.yalla.utp.data.model.UtpDeliveryDTO

class UtpRepositoryImpl(private val apiService: UtpApiService) : UtpDeliveryRepository {

    override suspend fun getUtpDelivery(): UtpDeliveryDTO? =
        apiService.getUtpSettings().delivery
}
