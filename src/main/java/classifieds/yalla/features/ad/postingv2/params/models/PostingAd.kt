/*
 * Holds an ad being posted and how it maps to JSON, where Moshi reads and writes each property
 * under its snake_case key through a generated adapter. The nested Builder collects values through
 * chained setters and turns them into a PostingAd in build, which requires an id. Two helpers turn
 * loose fields into richer objects: the currency code and symbol become a Currency, and the
 * coordinate pair becomes a map position.
 */
package classifieds.yalla.features.ad.postingv2.params.models

import classifieds.yalla.ads.data.model.AdImageDTO
import classifieds.yalla.model3.ad.AdParam
import classifieds.yalla.model3.ad.ppv.AdCampaign
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.data.model.Currency
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostingAd(
    @Json(name = "id") val id: Long?,
    @Json(name = "params") val params: List<AdParam>,
    @Json(name = "images") val images: List<AdImageDTO>,
    @Json(name = "is_negotiable") val isNegotiable: Boolean?,
    @Json(name = "lat") val lat: Double?,
    @Json(name = "lng") val lng: Double?,
    @Json(name = "email") val email: String?,
    @Json(name = "username") val username: String?,
    @Json(name = "mobile") val mobile: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "category_id") val categoryId: Long?,
    @Json(name = "price") val price: String?,
    @Json(name = "old_price") val oldPrice: String?,
    @Json(name = "currency") val currency: String?,
    @Json(name = "symbol") val symbol: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "is_hide_house_number") val isHideHouseNumber: Boolean = false,
    @Json(name = "hide_phone") val isHidePhone: Boolean? = null,
    @Json(name = "is_private_ad") val isPrivateAd: Boolean = false,
    @Json(name = "city_id") val cityId: Long? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "available_campaign_types") val availableCampaignTypes: List<String>?,
    @Json(name = "campaign") val campaigns: List<AdCampaign>?,
    @Json(name = "image_order") val imageOrder: List<Int>?
) {

    /**
     * Both currency and symbol may be null, and they are passed to Currency as they are.
     */
    fun createCurrency() = Currency(currency, symbol)

    /**
     * A position is returned only when both coordinates are present. For example, lat 33.5 with
     * lng null gives null rather than a partial point.
     */
    fun createLocation(): LatLng? = if (this.lat != null && this.lng != null) LatLng(this.lat, this.lng) else null

    /**
     * Every setter returns the same builder, so calls can be chained in any order and a later call
     * overwrites an earlier one. Nothing is checked until build.
     */
    class Builder {
        /**
         * Unset list fields behave differently. params and images start empty, so a built ad
         * always has non-null lists there, while imageOrder, campaigns and availableCampaignTypes
         * stay null.
         */
        private var id: Long? = null
        private var params: List<AdParam> = emptyList()
        private var images: List<AdImageDTO> = emptyList()
        private var isNegotiable: Boolean? = null
        private var lat: Double? = null
        private var lng: Double? = null
        private var email: String? = null
        private var username: String? = null
        private var mobile: String? = null
        private var description: String? = null
        private var title: String? = null
        private var categoryId: Long? = null
        private var url: String? = null
        private var price: String? = null
        private var oldPrice: String? = null
        private var currency: String? = null
        private var symbol: String? = null
        private var isHideHouseNumber: Boolean = false
        /**
         * Unlike the nullable isHidePhone on PostingAd, this is a plain Boolean that starts as
         * false, so an ad made by the builder always carries a non-null hide-phone value.
         */
        private var isHidePhone: Boolean = false
        private var isPrivateAd: Boolean = false
        private var cityId: Long? = null
        private var city: String? = null
        private var imageOrder: List<Int>? = null
        private var campaigns: List<AdCampaign>? = null
        private var availableCampaignTypes: List<String>? = null


        fun id(id: Long?) = apply { this.id = id }

        fun params(params: List<AdParam>) = apply { this.params = params }

        fun images(images: List<AdImageDTO>) = apply { this.images = images }

        fun isNegotiable(isNegotiable: Boolean?) = apply { this.isNegotiable = isNegotiable }

        fun lat(lat: Double?) = apply { this.lat = lat }

        fun lng(lng: Double?) = apply { this.lng = lng }

        fun email(email: String?) = apply { this.email = email }

        fun username(username: String?) = apply { this.username = username }

        fun mobile(mobile: String?) = apply { this.mobile = mobile }

        fun description(description: String?) = apply { this.description = description }

        fun title(title: String?) = apply { this.title = title }

        fun imageOrder(imageOrder: List<Int>?) = apply { this.imageOrder = imageOrder }

        fun url(url: String?) = apply { this.url = url }

        fun categoryId(categoryId: Long?) = apply { this.categoryId = categoryId }

        fun price(price: String?) = apply { this.price = price }

        fun oldPrice(oldPrice: String?) = apply { this.oldPrice = oldPrice }

        fun currency(currency: String?) = apply { this.currency = currency }

        fun symbol(symbol: String?) = apply { this.symbol = symbol }

        fun isHideHouseNumber(isHideHouseNumber: Boolean) = apply { this.isHideHouseNumber = isHideHouseNumber }

        fun isHidePhone(isHidePhone: Boolean) = apply { this.isHidePhone = isHidePhone }

        fun isPrivateAd(isPrivateAd: Boolean) = apply { this.isPrivateAd = isPrivateAd }

        fun campaigns(campaigns: List<AdCampaign>?) = apply { this.campaigns = campaigns }

        fun cityId(cityId: Long?) = apply { this.cityId = cityId }

        fun city(city: String?) = apply { this.city = city }

        fun availableCampaignTypes(availableCampaignTypes: List<String>?) =
            apply { this.availableCampaignTypes = availableCampaignTypes }

        /**
         * A null id goes to fail with the message "ID is not set", so an id must be supplied
         * before building.
         */
        fun build(): PostingAd {
            val id = this.id ?: fail("ID is not set")

            // The first nineteen arguments are positional and must follow the constructor's order,
            // which puts url after symbol, not the builder's field order. Several neighbours share
            // a type, such as price, oldPrice, currency, symbol and url, all String?. Reordering
            // them would still compile but would put values into the wrong properties. The rest
            // are passed by name.
            return PostingAd(
                id,
                params,
                images,
                isNegotiable,
                lat,
                lng,
                email,
                username,
                mobile,
                description,
                title,
                categoryId,
                price,
                oldPrice,
                currency,
                symbol,
                url,
                isHideHouseNumber,
                isHidePhone,
                isPrivateAd = isPrivateAd,
                cityId = cityId,
                city = city,
                availableCampaignTypes = availableCampaignTypes,
                campaigns = campaigns,
                imageOrder = imageOrder
            )
        }
    }
}
