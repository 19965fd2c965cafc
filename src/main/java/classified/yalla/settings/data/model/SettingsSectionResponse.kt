/*
 * Parcelable section header with a string id and a title, both null when missing.
 */
package classified.yalla.settings.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class SettingsSectionResponse(

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "title")
    val title: String? = null,
) : Parcelable
