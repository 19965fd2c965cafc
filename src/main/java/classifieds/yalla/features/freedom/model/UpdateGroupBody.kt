/*
 * Request body that pairs an optional product id with a required integer group id.
 */
package classifieds.yalla.features.freedom.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateGroupBody(
    @Json(name = "product_id") val id: String?,
    @Json(name = "group_id") val groupId: Int
)
