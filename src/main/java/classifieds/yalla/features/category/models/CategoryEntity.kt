/*
 * Holds one category node parsed from JSON, with nested children of the same type forming a tree;
 * CategoryEntityJsonAdapter fills it, and Serializable lets instances go through Java
 * serialization.
 */
package classifieds.yalla.features.category.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CategoryEntity(
        @Json(name = "image") val image: String? = null,

        @Json(name = "icon_image") val iconImage: String? = null,

        @Json(name = "children") val children: List<CategoryEntity>,

        @Json(name = "name") val name: String,

        @Json(name = "id") val id: Long,

        @Json(name = "ads_count") val adsCount: Int? = 0,

        @Json(name = "posting_type") val postingType: String? = null,

        @Json(name = "feed_type") val feedType: String? = null,

        @Json(name = "panel_type") val panelType: String? = null
) : Serializable {

    companion object {
        /**
         * Pinned so the serialized form does not depend on a computed class hash.
         */
        private const val serialVersionUID: Long = 6529685098267757691
    }
}
