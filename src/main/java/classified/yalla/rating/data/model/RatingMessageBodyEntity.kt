/*
 * Rating request body with all-nullable fields; @Json sends eventDetails under the key
 * event_details.
 */
package classified.yalla.rating.data.model

import com.squareup.moshi.Json

data class RatingMessageBodyEntity(
    val comment: String?,
    val score: Int?,

    val product: String?,
    val feature: String?,
    val source: String?,
    val type: String?,

    @Json(name = "event_details")
    val eventDetails: Map<String, String>?,
)
