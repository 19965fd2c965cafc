/*
 * Carries a from/to pair of Price values that Moshi reads from the "from" and "to" keys and
 * Android can parcel.
 */
package classifieds.yalla.features.wallet.entity

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class AmountBounds(@Json(name = "from") val from: Price, @Json(name = "to") val to: Price) : Parcelable {
    fun range() = from..to
}
