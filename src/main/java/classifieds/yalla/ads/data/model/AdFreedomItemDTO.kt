/*
 * Carries one item decoded from JSON by a Moshi-generated adapter, which maps the snake_case keys
 * to these properties; being Parcelable, the decoded item can also be passed between Android
 * components.
 */
package classifieds.yalla.ads.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Fields that are non-null with no default, such as id, groupId, statusId, isProcessing, the three
 * prices and images, must be present and non-null in the JSON or decoding throws; nullable ones
 * may be absent.
 */
@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class AdFreedomItemDTO(
    @Json(name = "id")
    val id: String,
    @Json(name = "friendly_id")
    val friendlyId: Long?,
    @Json(name = "ad_id")
    val adId: Long?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "group_id")
    val groupId: Int,
    @Json(name = "preselected_group_id")
    val preselectedGroupId: Int,
    @Json(name = "status_id")
    val statusId: Int,
    @Json(name = "is_processing")
    val isProcessing: Boolean,
    @Json(name = "price")
    val price: Int,
    @Json(name = "price_from")
    val priceFrom: Int,
    @Json(name = "price_to")
    val priceTo: Int,
    @Json(name = "currency")
    val currency: String?,
    @Json(name = "params")
    val params: List<AdParamDTO>?,
    @Json(name = "images")
    val images: List<AdImageDTO>,
    @Json(name = "organization")
    val organization: AdOrganizationDTO?
) : Parcelable
