/*
 * A Parcelable confirmation state decoded by Moshi, made of a required list of sources plus an
 * optional next_source that defaults to null.
 */
package classifieds.yalla.model3

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class UserConfirmation(@Json(name = "sources") val sources: List<UserConfirmationSource>,
                            @Json(name = "next_source") val nextSource: Int? = null) : Parcelable
