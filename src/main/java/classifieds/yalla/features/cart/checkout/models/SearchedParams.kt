/*
 * Moshi model holding the list of search params under the JSON key items.
 */
package classifieds.yalla.features.cart.checkout.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchedParams(
        @Json(name = "items") val items: List<SearchParam>
)
