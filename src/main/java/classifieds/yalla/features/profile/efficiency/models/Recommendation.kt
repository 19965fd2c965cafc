/*
 * Moshi model of a recommendation: action buttons read from the JSON key "button", optional color
 * and description, and a non-null isReady flag, so JSON without buttons or isReady fails to parse.
 */
package classifieds.yalla.features.profile.efficiency.models

import classifieds.yalla.features.messenger.data.api.responses.DeeplinkActionButton
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recommendation(
    @Json(name = "button")
    val actionButtons: List<DeeplinkActionButton>,
    @Json(name = "color")
    val color: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "isReady")
    val isReady: Boolean,
)
