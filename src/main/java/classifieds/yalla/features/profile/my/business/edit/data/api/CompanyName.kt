/*
 * Wraps a single ValueModel under the JSON key model; Moshi maps it and it can be passed as a
 * Parcelable.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CompanyName(
    @Json(name = "model") val model: ValueModel) : Parcelable
