/*
 * Box offer read from JSON through a Moshi-generated adapter and passed between screens as a
 * Parcelable; price is a Long, paired with its own currency string.
 */
package classifieds.yalla.features.order.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Box(
    @Json(name = "id") val id: String,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "price") val price: Long,
    @Json(name = "currency") val currency: String
) : Parcelable
