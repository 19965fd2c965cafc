/*
 * Wraps a single required "value" string so Moshi can map it to JSON and Parcelize can pass it in
 * a Parcel.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ValueModel(
    @Json(name = "value") val value: String
) : Parcelable
