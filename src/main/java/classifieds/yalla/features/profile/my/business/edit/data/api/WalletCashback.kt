/*
 * Holds the Int read from JSON key "cashback_level" in a property named percentages. Moshi maps
 * it, and Parcelize parcels it.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class WalletCashback(
    @Json(name = "cashback_level") val percentages: Int
) : Parcelable
