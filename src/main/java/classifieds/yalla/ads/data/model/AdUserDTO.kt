/*
 * Describes the user behind an ad as decoded from JSON by a Moshi-generated adapter; the nested
 * business-profile and user-status objects are decoded by their own adapters.
 */
package classifieds.yalla.ads.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AdUserDTO(
    @Json(name = "id")
    val id: Long? = null,
    @Json(name = "company_name")
    val companyName: String? = null,
    @Json(name = "logo")
    val logo: String? = null,
    @Json(name = "avatar")
    val avatar: String? = null,
    @Json(name = "username")
    val username: String? = null,
    @Json(name = "no_competitors_ads")
    val noCompetitorsAds: Boolean? = null,
    @Json(name = "business")
    val businessProfile: AdBusinessProfileDTO? = null,
    @Json(name = "pro")
    val isPro: Boolean? = null,
    @Json(name = "response_info")
    val responseInfo: String? = null,
    @Json(name = "response_rate")
    val responseRate: String? = null,
    @Json(name = "response_time")
    val responseTime: String? = null,
    @Json(name = "user_status")
    val userStatus: AdUserStatusDTO? = null
)
