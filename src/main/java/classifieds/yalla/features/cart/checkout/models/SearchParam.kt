/*
 * Maps a JSON object's required, non-null id, description and title; the class is not Parcelable.
 */
package classifieds.yalla.features.cart.checkout.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchParam (
    @Json(name = "id") val id: Long,
    @Json(name = "description") val description: String,
    @Json(name = "title") val title: String
){}
