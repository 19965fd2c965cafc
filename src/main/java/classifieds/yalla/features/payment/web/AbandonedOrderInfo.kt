/*
 * Parcelable carrier of a single order id, passable in Android bundles.
 */
package classifieds.yalla.features.payment.web

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AbandonedOrderInfo(val orderId: Long) : Parcelable
