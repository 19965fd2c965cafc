/*
 * Parcelable pair of a category id and a level value.
 */
package classifieds.yalla.features.payment.web

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoyaltyInfo(val categoryId: Long, val level: Int) : Parcelable
