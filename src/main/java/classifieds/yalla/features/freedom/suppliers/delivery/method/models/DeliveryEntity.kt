/*
 * Top-level delivery response holding a method list and an FAQ list, each defaulting to empty when
 * its key is absent.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.method.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryEntity(
        @Json(name = "delivery_method") val deliveryMethod: List<DeliveryMethodEntity> = emptyList(),
        @Json(name = "faq") val faq: List<FaqEntity> = emptyList(),
)
