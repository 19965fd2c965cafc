/*
 * Parcelable settings page whose fields all default to null; the property url reads JSON url_full,
 * while JSON url fills lastUrlPathSegment.
 */
package classified.yalla.settings.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class SettingsPageResponse(

    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "url_full")
    val url: String? = null,

    @Json(name = "url")
    val lastUrlPathSegment: String? = null,
) : Parcelable
