package classifieds.yalla.data.api

import classifieds.yalla.features.ad.postingv2.params.models.PostingAd
import classifieds.yalla.features.payment.complex_purchase.features.CampaignProduct
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile
import classifieds.yalla.features.profile.my.business.edit.data.api.LimitItem
import classifieds.yalla.features.profile.my.business.edit.data.api.request.FeaturesRequest
import classifieds.yalla.model3.IdsEntity
import classifieds.yalla.model3.User
import classifieds.yalla.model3.ad.FullAd
import classifieds.yalla.model3.payment.pbp.BusinessProfilePlans
import classifieds.yalla.model3.payment.ppv.PPVCampaignBuilderResponse
import classifieds.yalla.shared.core.exception.fail
import okhttp3.ResponseBody
import javax.inject.Inject
import javax.inject.Singleton

// API calls that each run through mapError, which wraps a suspending call to the API service
// and tags failures with the endpoint description.
@Singleton
class APIManager @Inject constructor(
    private val apiService: APIService
) : APIManagerType {

    override suspend fun getCampaignProducts(): List<CampaignProduct> = mapError("GET v3/campaign-params/products") { apiService.getCampaignProducts() }

    /**
     * With expand false the service receives null instead of "products", so no expand value is
     * sent.
     */
    override suspend fun getCampaignBuilderParams(adId: Long, expand: Boolean): PPVCampaignBuilderResponse = mapError("GET v3/campaign-params/ad/{adId}") { apiService.getCampaignBuilderParams(adId, if(expand) "products" else null) }

    override suspend fun freePush(adId: Long): FullAd = mapError("PUT v3/ads/{ad_id}/push-up") { apiService.freePush(adId) }

    override suspend fun editBusinessFeatures(featuresRequest: FeaturesRequest): BusinessProfile = mapError("PUT v3/business-profile/features/loyalty-system") { apiService.editBusinessFeatures(featuresRequest) }

    override suspend fun getBusinessProfile(userId: Long): BusinessProfile = mapError("GET v3/business-profile/profiles/{userId}") { apiService.getBusinessProfile(userId) }

    /**
     * Editing needs the ad's id; a PostingAd with a null id goes to fail() in place of an id.
     */
    override suspend fun editAd(ad: PostingAd): PostingAd = mapError("PUT v32/posting-ads/{id}") { apiService.editAd(ad.id ?: fail(), ad) }

    override suspend fun fetchImage(url: String): ResponseBody = mapError("GET v3/packages/for-ad/{adId}") { apiService.fetchImage(url) }

    override suspend fun favoriteIds(): IdsEntity = mapError("GET v3/favorites/ids/my") { apiService.favoriteIds() }

    /**
     * Only "yes" or null is passed: "yes" when the ad belongs to the caller, null otherwise.
     */
    override suspend fun getAdDetails(id: Long, myAd: Boolean): FullAd = mapError("GET v3/ads/details/{id}") { apiService.getAdDetails(id, if (myAd) "yes" else null) }

    /**
     * This and the methods below have no override, so they are not part of APIManagerType and
     * callers need the concrete APIManager to reach them.
     */
    suspend fun getAdLimit(): List<LimitItem> = mapError("GET v3/micromarket-levels/ad-limits") { apiService.getAdLimit() }

    /**
     * pageSize goes to the service as given; nothing here checks its range.
     */
    suspend fun getBusinessProfilePlans(pageSize: Int): BusinessProfilePlans = mapError("GET v3/business-profile/packages") { apiService.getBusinessProfilePlans(pageSize) }

    suspend fun getCampaignBuilder(adId: Long, expand: Boolean): PPVCampaignBuilderResponse = mapError("POST v3/campaign-params/ad/{adId}/loyalty?expand=products") { apiService.getCampaignBuilder(adId, if(expand) "products" else null) }

    suspend fun generateTokenForMigration(userId: Long): User = mapError("GET v3/users/generation-token/{userId}") { apiService.generateTokenForMigration(userId) }

    companion object

}
