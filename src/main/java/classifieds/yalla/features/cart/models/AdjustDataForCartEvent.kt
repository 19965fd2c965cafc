/*
 * Parcelable holder for cart event values: content ids, category, name, optional prices and
 * currency, a paid-items flag and an item count.
 */
package classifieds.yalla.features.cart.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdjustDataForCartEvent(
    val contentIds: String,
    val category: String,
    val name: String,
    val totalPrice: Double?,
    val itemsPrice: Double?,
    val paidItems: Boolean,
    val currency: String?,
    val totalNumber: Int
) : Parcelable
