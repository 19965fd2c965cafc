/*
 * Describes an organization read from JSON by a generated Moshi adapter, and Parcelize lets it
 * travel in a Parcel. Every field is nullable, so a null value gives null.
 */
package classifieds.yalla.features.freedom.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Organization(
        @Json(name = "id")
        val id: String?,
        @Json(name = "name")
        val name: String?,
        @Json(name = "image_url")
        val imageUrl: String?,
        @Json(name = "description")
        val description: String?
) : Parcelable
