/*
 * Holds a cashback percentage that Moshi maps to the JSON key percentages and that can be passed
 * as a Parcelable.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Cashback(@Json(name = "percentages") val percentages: Int) : Parcelable
