/*
 * Pairs a SocialLinkModel with the Int read from "max_links"; Moshi reads and writes it, and
 * Parcelize lets it travel in a Parcel.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class SocialLinks(
    @Json(name = "model") val model: SocialLinkModel,
    @Json(name = "max_links") val maxLinks: Int
) : Parcelable
