/*
 * Holds the current user's business profile in memory; the first fetch caches the API result, and
 * later calls return it until clear, a refresh, or setProfile replaces it.
 */
package classifieds.yalla.features.profile.my.business

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile

class BusinessStorage(private val api : APIManagerType) {
    private var cachedProfile: BusinessProfile? = null

    fun clear() {
        cachedProfile = null
    }

    suspend fun getBusinessProfile(refresh: Boolean = false) : BusinessProfile {
        if (refresh) {
            clear()
        }
        // When business is false or null, a second API call replaces the features with loyalty
        // features before the profile is cached.
        return cachedProfile ?: api.currentBusinessProfile().let {
            if (it.business != true) it.copy(features = api.getLoyaltyFeatures()) else it
        }.also { cachedProfile = it }
    }

    fun getProfile(): BusinessProfile? = cachedProfile

    fun setProfile(businessProfile: BusinessProfile) {
        cachedProfile = businessProfile
    }
}
