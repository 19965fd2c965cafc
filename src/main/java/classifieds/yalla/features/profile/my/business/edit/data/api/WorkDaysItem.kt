/*
 * Holds a "from" and a "to" string plus an Int "day". All three keys are required by the non-null
 * properties, and the class is Parcelable.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class WorkDaysItem(
    @Json(name = "from") val from: String,
    @Json(name = "to") val to: String,
    @Json(name = "day") val day: Int
) : Parcelable
