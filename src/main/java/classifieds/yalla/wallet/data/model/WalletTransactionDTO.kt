/*
 * Holds one wallet transaction decoded from JSON by Moshi's generated adapter; every field is
 * nullable, so a missing key yields null.
 */
package classifieds.yalla.wallet.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WalletTransactionDTO(
        @Json(name = "id") val id: Long? = null,
        @Json(name = "description") val description: String? = null,
        @Json(name = "sum") val sum: Long? = null,
        @Json(name = "currency") val currency: Int? = null,
        @Json(name = "created_at") val createdAt: Long? = null
)
