/*
 * Holds one wallet transaction read from JSON. All five fields are non-null, and created_at maps
 * to createdAt as a Long.
 */
package classifieds.yalla.model3.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletTransaction(
        @Json(name = "id") val id: Long,
        @Json(name = "description") val description: String,
        @Json(name = "sum") val sum: Long,
        @Json(name = "currency") val currency: Int,
        @Json(name = "created_at") val createdAt: Long
)
