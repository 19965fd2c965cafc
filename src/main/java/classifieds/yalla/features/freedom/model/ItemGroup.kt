/*
 * Holds one item group read from JSON by a Moshi-generated adapter that maps the snake_case keys.
 * Parcelize lets it travel in a Parcel, and all six fields are non-null.
 */
package classifieds.yalla.features.freedom.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ItemGroup(
        @Json(name = "id")
        val id: Int,
        @Json(name = "title")
        val title: String,
        @Json(name = "action")
        val action: String,
        @Json(name = "alias")
        val alias: String,
        @Json(name = "priority")
        val priority: Int,
        @Json(name = "is_visible")
        val isVisible: Boolean
) : Parcelable
