/*
 * Describes one category node as decoded from JSON. Moshi maps each snake_case key to a property,
 * and children nests the same type, so a whole category tree decodes in one pass. The three enums
 * turn string codes into fixed choices, either through Moshi's @Json names or by hand through
 * fromId. Only id, children and name have no default, so every other key may be absent from the
 * JSON.
 */
package classifieds.yalla.features.category.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CategoryDTO(
    @Json(name = "id") val id: Long,
    @Json(name = "image") val image: String? = null,
    @Json(name = "icon_image") val iconImage: String? = null,
    @Json(name = "children") val children: List<CategoryDTO>,
    @Json(name = "search_names") val searchNames: List<String>? = null,
    @Json(name = "name") val name: String,
    @Json(name = "ads_count") val adsCount: Int? = null,
    @Json(name = "posting_type") val postingType: PostingType? = null,
    @Json(name = "feed_type") val feedType: FeedType? = null,
    @Json(name = "panel_type") val panelType: PanelType? = null,
    @Json(name = "is_duplicate") val isDuplicate: Boolean = false,
    @Json(name = "color") val color: String? = null,
    @Json(name = "color_dark") val colorDark: String? = null
) : Serializable {
    enum class PostingType(val id: String) : Serializable {
        @Json(name = "map") MAP("map"),
        @Json(name = "default") DEFAULT("default");

        companion object {
            /**
             * Any string other than the listed codes yields null rather than an exception, so
             * callers must handle unknown codes.
             */
            fun fromId(id: String): PostingType? = when (id) {
                MAP.id -> MAP
                DEFAULT.id -> DEFAULT
                else -> null
            }
        }
    }

    enum class FeedType(val id: String) : Serializable {
        @Json(name = "map") MAP("map"),
        @Json(name = "default") DEFAULT("default");

        companion object {
            fun fromId(id: String): FeedType? = when (id) {
                MAP.id -> MAP
                DEFAULT.id -> DEFAULT
                else -> null
            }
        }
    }

    enum class PanelType(val id: String) : Serializable {
        @Json(name = "params") PARAMS("params"),
        @Json(name = "category") CATEGORY("category"),
        @Json(name = "empty") EMPTY("empty");

        companion object {
            /**
             * Like the other fromId methods, case-sensitive: "Params" returns null.
             */
            fun fromId(id: String): PanelType? = when (id) {
                PARAMS.id -> PARAMS
                CATEGORY.id -> CATEGORY
                EMPTY.id -> EMPTY
                else -> null
            }
        }
    }

    companion object {
        /**
         * Pinned so that Java serialization of a stored instance still matches after the class is
         * recompiled with changes.
         */
        private const val serialVersionUID: Long = 6529685098267757691L
    }
}
