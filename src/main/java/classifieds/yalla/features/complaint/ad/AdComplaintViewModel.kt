/*
 * Ad-specific complaint logic on top of the shared complaint view model. It supplies the reason
 * list, reports the chosen reason to analytics and builds the request body for the ad. The bundle
 * must be set through setBundle before the reason check or the submit runs, because both read the
 * ad from it.
 */
package classifieds.yalla.features.complaint.ad

import results.ResultHandler
import dispatchers.CoroutineDispatchers
import toast.Toaster
import classifieds.yalla.features.complaint.BaseComplaintViewModel
import classifieds.yalla.features.complaint.ComplaintModelMapper
import classifieds.yalla.features.complaint.ComplaintOperations
import classifieds.yalla.features.complaint.ComplaintReasons
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.AdComplaintBundle

class AdComplaintViewModel(
    private val storage: ComplaintReasons,
    private val operation: ComplaintOperations,
    private val userStorage: UserStorage,
    private val adAnalytics: AdAnalytics,
    router: AppRouter,
    resultHandler: ResultHandler,
    resStorage: ResourceStorage,
    mapper: ComplaintModelMapper,
    coroutineDispatchers: CoroutineDispatchers,
    toaster: Toaster,
) : BaseComplaintViewModel(coroutineDispatchers, router, resultHandler, resStorage, mapper, toaster) {

    /**
     * Set by the controller during setup. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: AdComplaintBundle

    override fun loadReasons() = storage.allReasons

    override suspend fun checkReasonAvailable(reason: Int) {
        // Sends the chosen reason and the ad's optFields to analytics.
        adAnalytics.reportAd(reason, bundle.ad.optFields())
    }

    fun setBundle(bundle: AdComplaintBundle) {
        this.bundle = bundle
    }

    override suspend fun submitComplaintRequest(description: String, reason: Int) {
        // With no stored user, the id, mobile and email all stay null in the body.
        val userId = userStorage.getUserSuspend()?.id
        val phoneNumber = userStorage.getUserSuspend()?.mobile
        val email = userStorage.getUserSuspend()?.email
        val complaintModel = AdComplaintBody(
            description = description,
            adId = bundle.ad.id,
            userId = userId,
            email = email,
            mobile = phoneNumber,
            reason = reason
        )
        // Any exception thrown by the request propagates out of this suspend call.
        operation.complainAboutAd(complaintModel)
    }

}
