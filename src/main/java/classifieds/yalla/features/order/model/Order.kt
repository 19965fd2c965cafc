/*
 * Holds one order as read from JSON through Moshi, with each property bound to a snake_case key by
 * its Json annotation. Only mobile and address may be null or absent; every other key must be
 * present with a non-null value for parsing to succeed.
 */
package classifieds.yalla.features.order.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize provides the Parcelable code, so an Order can be put into a Bundle or Intent, provided
 * Box is Parcelable too.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Order(
    @Json(name = "id") val id: String,
    @Json(name = "friendly_id") val friendlyId: Long,
    @Json(name = "currency") val currency: String,
    @Json(name = "mobile") val mobile: String?,
    @Json(name = "address") val address: String?,
    @Json(name = "username") val username: String,
    @Json(name = "box_quantity") val boxQuantity: Int,
    @Json(name = "total_price") val totalPrice: Int,
    @Json(name = "created_time") val createdTime: Int,
    @Json(name = "courier_date_from") val courierDateFrom: String,
    @Json(name = "courier_date_to") val courierDateTo: String,
    @Json(name = "description") val description: String,
    @Json(name = "time_zone") val timeZone: String,
    @Json(name = "status_id") val statusId: Int,
    @Json(name = "can_edit") val canEdit: Boolean,
    @Json(name = "can_request_courier") val canRequestCourier: Boolean,
    @Json(name = "status_message") val statusMessage: String,
    @Json(name = "support_phone") val supportPhone: String,
    @Json(name = "box") val box: Box
) : Parcelable
