package classifieds.yalla.data.api

import classifieds.yalla.ads.data.model.AdFreedomItemDTO
import classifieds.yalla.features.ad.postingv2.params.models.Param
import classifieds.yalla.features.ad.postingv2.params.models.PostingAd
import classifieds.yalla.features.cart.checkout.models.SearchedParams
import classifieds.yalla.features.payment.complex_purchase.features.PaidFeaturesV2
import classifieds.yalla.features.payment.feedback.model.PaymentFailResponse
import classifieds.yalla.features.profile.my.business.edit.data.api.Features
import classifieds.yalla.features.profile.my.business.edit.data.api.PackagePrice
import classifieds.yalla.features.settings.location.language.models.Language
import classifieds.yalla.model3.User
import classifieds.yalla.model3.ad.EditFullAd
import classifieds.yalla.model3.business.PaginatedBusinessAccounts
import javax.inject.Singleton

/**
 * Runs API requests through [APIService], wrapping each call in mapError.
 */
@Singleton
class APIManager(private val apiService: APIService) : APIManagerType {


    companion object


    /**
     * The label passed to mapError is a literal string, so placeholders such as {type} stay
     * unfilled. The actual request comes from apiService.
     */
    override suspend fun getPaidFeaturesForAds(type: String): PaidFeaturesV2 = mapError("GET v3/products/all/{type}") { apiService.getPaidFeaturesForAds(type) }
    /**
     * Not declared in APIManagerType, so callers need the concrete APIManager. Null limits are
     * forwarded unchanged to apiService.
     */
    suspend fun getPriceForBusinessProfile(packageId: Long, dynamicFreeAdsLimit: Long?, dynamicWalletBalance: Long?): PackagePrice = mapError("GET v3/business-profile/packages/{id}/price") { apiService.getPriceForBusinessProfile(packageId, dynamicFreeAdsLimit, dynamicWalletBalance) }
    suspend fun getPaymentFeedback(): PaymentFailResponse = mapError("GET v3/payment-feedback") { apiService.getPaymentFeedback() }

    suspend fun getFreedomItemById(adId: String): AdFreedomItemDTO =
        mapError("GET freedom/v3/items/get-by-ad-id/{ad_id}") { apiService.getFreedomItemById(adId) }

    /**
     * The label stays the same whatever url is passed, so it does not show which endpoint was hit.
     */
    override suspend fun getFreedomParamSearch(url: String, searchQuery: String): SearchedParams =
        mapError("GET v3/marketplace/delivery") { apiService.getFreedomParamSearch(url, searchQuery) }

    override suspend fun getLanguages(): List<Language> =
        mapError("GET v3/languages") { apiService.getLanguages() }

    override suspend fun getLoyaltyFeatures(): Features =
        mapError("GET v3/business-profile/features/loyalty-system") { apiService.getLoyaltyFeatures() }

    override suspend fun getMyAdDetails(id: Long): EditFullAd =
        mapError("GET v3/ads/my-ad-details/{ad_id}") { apiService.getMyAdDetails(id) }

    /**
     * The label carries no userId, even though userId is passed to the request.
     */
    override suspend fun getMyUser(userId: Long): User =
        mapError("GET v3/profiles") { apiService.getMyUser(userId) }

    /**
     * href is passed whole to getPaginatedCybeMex, so each page link is used as given.
     */
    override suspend fun getPaginatedBusinessAccounts(href: String): PaginatedBusinessAccounts =
        mapError("GET v3/business-profile/profiles/") { apiService.getPaginatedCybeMex(href) }

    override suspend fun getPostingAd(id: Long): PostingAd =
        mapError("GET v3/ads/{id}") { apiService.getEditAd(id) }

    /**
     * This is the only call labelled as POST and as v32.
     */
    override suspend fun getPostingParams(ad: PostingAd): List<Param> =
        mapError("POST v32/params/posting") { apiService.getPostingParams(ad) }

    override suspend fun getProfileFeatures(userId: Long): Features =
        mapError("GET v3/business-profile/features/user/{userId}") { apiService.getProfileFeatures(userId) }

}
