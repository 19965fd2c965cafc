/*
 * Suspending source of the UTP delivery DTO, which may be null.
 */
package classifieds.yalla.utp.data.repository

import classifieds.yalla.utp.data.model.UtpDeliveryDTO

interface UtpDeliveryRepository {
    suspend fun getUtpDelivery(): UtpDeliveryDTO?
}
