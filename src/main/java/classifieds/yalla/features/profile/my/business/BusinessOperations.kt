/*
 * Keeps the current user's business profile in step between the server and BusinessStorage, and
 * hands out views of it. Synchronous getters read only the profile that storage has cached.
 * Suspend methods switch to the IO dispatcher, call the API, and on success write the returned
 * profile back to storage. A package chosen through selectPackage is held only in memory until
 * activation, resetSelection or clearBusinessProfile drops it. For any user id, getProfileFeatures
 * merges a fetched profile with that user's loyalty features and maps the result to
 * ProfileFeaturesState.
 */
package classifieds.yalla.features.profile.my.business

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.efficiency_presentation.ui.controller.ad.Identifiable
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile
import classifieds.yalla.features.profile.my.business.edit.data.api.Features
import classifieds.yalla.features.profile.my.business.edit.data.api.request.FeaturesRequest
import classifieds.yalla.shared.ImageResizer
import dispatchers.CoroutineDispatchers
import businessprofile.BusinessProfileProvider
import identity.BusinessIdentifiable
import featuresource.BusinessFeatureSource
import account.BusinessAccount
import app.user.query.CurrentBusinessFeatures
import app.profile.model.ProfileFeaturesState
import classifieds.yalla.features.profile.my.business.edit.data.api.ImageId
import ads.AdsIdentifiable
import business.gallery.edit.BaseBusinessFormVM
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * One instance serves every listed interface. All of them read the same state: the storage's
 * cached profile plus selectedPackage.
 */
class BusinessOperations(private val apiManager: APIManagerType,
                         private val businessStorage: BusinessStorage,
                         private val imageOperations: ImageResizer,
                         private val featureMapperVM: BusinessProfileUiMapper,
                         private val coroutineDispatchers: CoroutineDispatchers) : Identifiable, BusinessProfileProvider, BusinessIdentifiable,
    BusinessFeatureSource,
    BusinessAccount,
    CurrentBusinessFeatures,
    AdsIdentifiable,
    text.bbcode.Identifiable, common.model.Identifiable, app.auth.identity.BusinessOperations2, loyalty.BusinessOperationsProvider {

    /**
     * Both a missing cached profile and a null business flag give false.
     */
    override fun isEnabled(): Boolean =
        businessStorage.getProfile()?.business ?: false

    /**
     * Profiles without wallet cashback report 0 percent.
     */
    override suspend fun getCashback(): Int {
        return withContext(coroutineDispatchers.io()) {
            businessStorage.getBusinessProfile().features.walletCashback?.percentages ?: 0
        }
    }

    /**
     * Null when no profile is cached or the profile has no business package.
     */
    override val id: Long?
        get() = getCurrentProfile()?.businessPackage?.id

    // The business package id for analytics; 0 when no package is cached.
    override fun id(): Long = id ?: 0L

    override fun getBusinessProfileId(): Long? = id

    /**
     * Set by selectPackage. It is not persisted, so it lasts only as long as this instance.
     */
    private var selectedPackage: BaseBusinessFormVM? = null

    fun resetSelection() {
        selectedPackage = null
    }

    override suspend fun getCurrentBusinessFeatures(forceFromServer: Boolean): ProfileFeaturesState {
        return withContext(coroutineDispatchers.io()) {
            featureMapperVM.map(businessStorage.getBusinessProfile(forceFromServer))
        }
    }

    /**
     * With false the result is always null. With true it matches id.
     */
    override fun prepareId(withPackageId: Boolean): Long? {
        return if (withPackageId) {
            getCurrentProfile()?.businessPackage?.id
        } else {
            null
        }
    }

    /**
     * Storage and selection change only after the API returns. If the call throws, the cached
     * profile and selectedPackage stay as they were.
     */
    suspend fun activateBusinessProfile(packageId: Long, featuresRequest: FeaturesRequest): BusinessProfile {
        return withContext(coroutineDispatchers.io()) {
            val businessProfile = apiManager.activateBusinessProfile(packageId, featuresRequest)
            businessStorage.setProfile(businessProfile)
            selectedPackage = null
            return@withContext businessProfile
        }
    }

    fun getSelectedPackageId(): Long? {
        return selectedPackage?.fastActivationPackageId
    }

    /**
     * Unlike activation, this leaves selectedPackage untouched.
     */
    suspend fun editBusinessFeatures(featuresRequest: FeaturesRequest): BusinessProfile {
        return withContext(coroutineDispatchers.io()) {
            val businessProfile = apiManager.editBusinessFeatures(featuresRequest)
            businessStorage.setProfile(businessProfile)
            return@withContext businessProfile
        }
    }

    suspend fun getBusinessFeaturesForEdit(forceFromServer: Boolean = false): BusinessProfile {
        return withContext(coroutineDispatchers.io()) { businessStorage.getBusinessProfile(forceFromServer) }
    }

    suspend fun getBusinessProfile(): BusinessProfile {
        return withContext(coroutineDispatchers.io()) { businessStorage.getBusinessProfile() }
    }

    fun getCurrentProfile(): BusinessProfile? {
        return businessStorage.getProfile()
    }

    /**
     * Both requests start before either is awaited, so they run concurrently in the withContext
     * scope. A failed profile request propagates out of this method. A failed loyalty request
     * becomes empty Features inside getLoyaltyFeatures.
     */
    suspend fun getProfileFeatures(userId: Long): ProfileFeaturesState {
        return withContext(coroutineDispatchers.io()) {
            val businessProfileDeferred = async {
                apiManager.getBusinessProfile(userId)
            }
            val loyaltyFeaturesDeferred = async {
                getLoyaltyFeatures(userId)
            }
            val businessProfile = businessProfileDeferred.await()
            val loyaltyFeatures = loyaltyFeaturesDeferred.await()
            featureMapperVM.map(applyFeatures(businessProfile, loyaltyFeatures))
        }
    }

    // Falls back to empty features when the request fails
    private suspend fun getLoyaltyFeatures(userId: Long): Features {
        return try {
            apiManager.getProfileFeatures(userId)
        } catch (e: Exception) {
            Features()
        }
    }

    // Profiles that are not business ones show the loyalty features instead
    private fun applyFeatures(businessProfile: BusinessProfile, features: Features): BusinessProfile {
        // A null business flag also counts as non-business. For example, business = null gets its
        // features replaced by the loyalty ones.
        if (businessProfile.business != true) {
            return businessProfile.copy(features = features)
        }
        return businessProfile
    }

    fun isUpgradeAvailable(): Boolean =
        businessStorage.getProfile()?.canBeUpgraded ?: false

    /**
     * Clears the selection as well, so no package survives a profile reset.
     */
    fun clearBusinessProfile() {
        selectedPackage = null
        businessStorage.clear()
    }

    fun selectPackage(fastActivationPackageId: Long, features: Features) {
        selectedPackage = BaseBusinessFormVM(fastActivationPackageId, features)
    }

    /**
     * The image at the URI is resized first, on the IO dispatcher, and only the resized result is
     * uploaded.
     */
    suspend fun uploadAvatar(imagesUri: String): ImageId {
        return withContext(coroutineDispatchers.io()) {
            apiManager.uploadBusinessAvatar(imageOperations.resizeForUpload(imagesUri))
        }
    }

    suspend fun uploadCover(imagesUri: String): ImageId {
        return withContext(coroutineDispatchers.io()) {
            apiManager.uploadBusinessCover(imageOperations.resizeForUpload(imagesUri))
        }
    }
}
