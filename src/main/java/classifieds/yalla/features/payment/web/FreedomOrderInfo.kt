/*
 * Parcelable bundle of an order id, a type id that defaults to 4, and adjust data for cart events.
 */
package classifieds.yalla.features.payment.web

import android.os.Parcelable
import classifieds.yalla.features.cart.models.AdjustDataForCartEvent
import kotlinx.parcelize.Parcelize

@Parcelize
data class FreedomOrderInfo(
    val order_id: Long,
    val type_id: Int = 4,
    val adjustData: AdjustDataForCartEvent) : Parcelable
