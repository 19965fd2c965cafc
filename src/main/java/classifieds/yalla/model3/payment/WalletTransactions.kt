/*
 * Holds one page of wallet transactions from JSON: the items list, plus pagination data read from
 * the _links and _meta keys. All three are declared non-null.
 */
package classifieds.yalla.model3.payment

import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.shared.data.model.PaginationMeta
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletTransactions(
        @Json(name = "items") val items: List<WalletTransaction>,
        @Json(name = "_links") val links: PaginationLinks,
        @Json(name = "_meta") val meta: PaginationMeta
)
