/*
 * Exposes the delivery model as a StateFlow, plus a suspending getUtpDelivery call.
 */
package classifieds.yalla.utp_presentation.delegate

import app.delivery2.UtpDeliveryModel

import kotlinx.coroutines.flow.StateFlow

interface UtpDeliveryDelegate {
    val deliveryState: StateFlow<UtpDeliveryModel>

    suspend fun getUtpDelivery()
}
