/*
 * Wraps one page of wallet transactions as decoded from JSON: the transaction list plus pagination
 * links and metadata, each nullable and null when absent.
 */
package classifieds.yalla.wallet.data.model

import androidx.annotation.Keep
import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.shared.data.model.PaginationMeta
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WalletTransactionsDTO(
        @Json(name = "items") val items: List<WalletTransactionDTO>? = null,
        @Json(name = "_links") val links: PaginationLinks? = null,
        @Json(name = "_meta") val meta: PaginationMeta? = null
)
