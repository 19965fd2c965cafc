/*
 * Parcelable group from menu-sections: one section header plus its pages, each null when absent
 * from JSON.
 */
package classified.yalla.settings.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class SettingsResponse(

    @Json(name = "section")
    val section: SettingsSectionResponse? = null,

    @Json(name = "pages")
    val pages: List<SettingsPageResponse>? = null,
) : Parcelable
