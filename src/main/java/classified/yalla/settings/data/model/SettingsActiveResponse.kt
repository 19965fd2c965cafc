/*
 * Parcelable item from the v3/pages/active endpoint; every field defaults to null, so a missing
 * JSON key leaves that field null.
 */
package classified.yalla.settings.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class SettingsActiveResponse(

    @Json(name = "slug")
    val slug: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "menu_subsection")
    val menuSubsection: String? = null,

    @Json(name = "url")
    val url: String? = null,
) : Parcelable
