/*
 * Describes one media attachment of a message: thumbnail and origin strings, pixel-style height
 * and width, a type code, a size and a name, and it is Serializable under a fixed
 * serialVersionUID.
 */
package classifieds.yalla.features.messenger.data.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * ref, size and name have defaults, which the generated adapter applies only when those keys are
 * absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class Media(
    @Json(name = "ref")
    val ref: String = "MediaEntity",
    @Json(name = "thumbnail")
    val thumbnail: String,
    @Json(name = "origin")
    val origin: String,
    @Json(name = "height")
    val height: Int,
    @Json(name = "width")
    val width: Int,
    @Json(name = "type")
    val type: Int,
    @Json(name = "size")
    val size: Int = 1,
    @Json(name = "name")
    val name: String = "noname"
): Serializable {
    companion object {
        private const val serialVersionUID = 6906224088411932870L
    }
}
