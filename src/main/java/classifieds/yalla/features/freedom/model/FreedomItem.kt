/*
 * Parcelable item with a Moshi-generated JSON adapter whose fields map one-to-one to the named
 * JSON keys. It has helpers that build a confirmation view model and a price-range label.
 */
package classifieds.yalla.features.freedom.model

import android.os.Parcelable

import classifieds.yalla.model3.ad.AdParam
import classifieds.yalla.model3.ad.Image

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class FreedomItem(
    @Json(name = "id") val id: String,
    @Json(name = "friendly_id") val friendlyId: Long?,
    @Json(name = "ad_id") val adId: Long?,
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "group_id") val groupId: Int,
    @Json(name = "preselected_group_id") val preselectedGroupId: Int,
    @Json(name = "status_id") val statusId: Int,
    @Json(name = "is_processing") val isProcessing: Boolean,
    @Json(name = "price") val price: Int,
    @Json(name = "price_from") val priceFrom: Int,
    @Json(name = "price_to") val priceTo: Int,
    @Json(name = "currency") val currency: String?,
    @Json(name = "params") val params: List<AdParam>?,
    @Json(name = "images") val images: List<Image>,
    @Json(name = "organization") val organization: Organization?,
) : Parcelable {

    /**
     * Delegates to ConfirmationItemValueVM.create, and a non-null defaultGroupId overrides the
     * item's own groupId. For example, defaultGroupId 5 with groupId 2 passes 5, while null passes
     * 2.
     */
    fun mapToVM(groups: List<ItemGroup>, defaultGroupId: Int?): ConfirmationItemValueVM =
        ConfirmationItemValueVM.create(
            id,
            title,
            description,
            price,
            priceFrom,
            priceTo,
            defaultGroupId ?: groupId,
            preselectedGroupId,
            statusId,
            isProcessing,
            currency,
            images,
            groups,
            organization
        )

    /**
     * Gives a label only when both bounds are positive. For example, priceFrom 100 and priceTo 500
     * give "100 - 500", while a zero or negative bound on either side gives null.
     */
    fun priceRange(): String? {
        return if (priceFrom > 0 && priceTo > 0) {
            "$priceFrom - $priceTo"
        } else {
            null
        }
    }
}
