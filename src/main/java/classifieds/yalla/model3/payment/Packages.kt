/*
 * Wraps the list of payment packages found under the items key.
 */
package classifieds.yalla.model3.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Packages(
    @Json(name = "items") val items: List<Package>
)
