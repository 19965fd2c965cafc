/*
 * Holds a business profile that Moshi reads from and writes to JSON and that Android components
 * pass as a Parcelable. Two properties use JSON keys unlike their names: businessPackage is read
 * from package and canBeUpgraded from can_be_upgraded.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class BusinessProfile(
    @Json(name = "package") val businessPackage: BusinessPackage? = null,
    @Json(name = "business") val business: Boolean? = null,
    @Json(name = "country") val country: Int? = 0,
    @Json(name = "currency") val currency: Int? = 0,
    @Json(name = "can_be_upgraded") val canBeUpgraded: Boolean? = null,
    @Json(name = "features") val features: Features = Features(),
    @Json(name = "expire_at") val expireAt: Long? = null
): Parcelable
