/*
 * Wraps the list of preset refill amounts found under the JSON key items.
 */
package classifieds.yalla.model3.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletRefillPredefinedAmounts(@Json(name = "items") val items: List<WalletRefillPredefinedAmount>)
