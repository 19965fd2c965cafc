/*
 * Holds an account record decoded by Moshi from the JSON keys named in each @Json annotation. Only
 * create_time and id are required, and every other field defaults to null when its key is absent.
 * The helper methods answer yes/no questions about the record. The social checks all go through
 * one private lookup over socialProfiles by numeric social id, and hasAnySocialProfile combines
 * four of them.
 */
package classifieds.yalla.model3

import classifieds.yalla.bonuses_buyer.data.model.BuyerBonusPromotionDTO
import classifieds.yalla.features.auth.social.SocialType
import classifieds.yalla.features.profile.my.business.edit.data.api.Features
import classifieds.yalla.model3.apiresponses.SocialProfileEnvelope
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "social_profiles") val socialProfiles: List<SocialProfileEnvelope>? = null,
    @Json(name = "create_time") val createTime: Long,
    @Json(name = "updated_at") val updatedAt: Long? = null,
    @Json(name = "mobile") val mobile: String? = null,
    @Json(name = "id") val id: Long,
    @Json(name = "avatar") val avatar: String? = null,
    @Json(name = "language_id") val languageId: String? = null,
    @Json(name = "country_from") val countryFrom: Int? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "token") val token: String? = null,
    @Json(name = "username") val username: String? = null,
    @Json(name = "about") val about: String? = null,
    @Json(name = "is_freedom") val isFreedom: Boolean? = null,
    @Json(name = "response_rate") val responseRate: Int? = null,
    @Json(name = "response_time") val responseTime: Int? = null,
    @Json(name = "response_info") val responseInfo: String? = null,
    @Json(name = "status") val status: UserStatus? = null,
    @Json(name = "businessProfile") val businessProfile: Boolean? = null,
    @Json(name = "upgrade_username") val upgradeUsername: Boolean? = null,
    @Json(name = "promotions") val promotions: List<BuyerBonusPromotionDTO>? = null,
    @Json(name = "verify") val verify: String? = null,
    @Json(name = "tmp_token") val tmpToken: String? = null,
    @Json(name = "confirmation") val confirmation: UserConfirmation? = null,
    @Json(name = "features") val features: Features? = null,
    @Json(name = "gov_identity") val govIdentity: Boolean? = null
) {
    // Returns false both when socialProfiles is null and when no entry carries the given id; one
    // matching entry is enough, so duplicates make no difference.
    private fun hasSocialProfile(socialId: Int): Boolean = this.socialProfiles?.any { socialProfile -> socialProfile.socialId == socialId } ?: false

    fun hasGoogleProfile() = hasSocialProfile(SocialType.GOOGLE.id)

    // True only for a non-null, non-empty mobile; null and an empty value both give false, while a
    // whitespace-only value counts as present.
    fun hasMobile() = mobile?.isNotEmpty()?: false

    fun hasVkProfile() = hasSocialProfile(SocialType.VK.id)

    fun hasOkProfile() = hasSocialProfile(SocialType.OK.id)

    fun hasFacebookProfile() = hasSocialProfile(SocialType.FACEBOOK.id)

    // Only the four listed social types count here, so a profile with any other socialId in the
    // list still leaves this false.
    fun hasAnySocialProfile() = hasFacebookProfile() || hasGoogleProfile() || hasVkProfile() || hasOkProfile()
}
