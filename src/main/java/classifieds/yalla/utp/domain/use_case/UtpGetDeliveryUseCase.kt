/*
 * Suspending call that yields a non-null UtpDelivery domain model.
 */
package classifieds.yalla.utp.domain.use_case

import classifieds.yalla.utp.domain.model.UtpDelivery

interface UtpGetDeliveryUseCase {
    suspend fun getDelivery(): UtpDelivery
}
