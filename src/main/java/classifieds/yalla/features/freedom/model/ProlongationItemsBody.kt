/*
 * Request body that wraps ProlongationBody entries under the JSON key items.
 */
package classifieds.yalla.features.freedom.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProlongationItemsBody(@Json(name = "items") val items: List<ProlongationBody>)
