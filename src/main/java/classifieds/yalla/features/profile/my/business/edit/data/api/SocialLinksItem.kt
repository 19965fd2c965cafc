/*
 * Wraps one required "link" string so Moshi can map it to JSON and Parcelize can pass it in a
 * Parcel.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class SocialLinksItem(
    @Json(name = "link") val link: String
) : Parcelable
