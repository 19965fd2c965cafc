/*
 * Fills the reason, analytics and submit hooks of BaseComplaintViewModel for complaints about a
 * user. Its only state of its own is the lateinit bundle, so setBundle has to run before either
 * hook that reads the bundle. The rest of the constructor arguments pass straight to the base
 * class.
 */
package classifieds.yalla.features.complaint.user

import results.ResultHandler
import dispatchers.CoroutineDispatchers
import toast.Toaster
import classifieds.yalla.features.complaint.BaseComplaintViewModel
import classifieds.yalla.features.complaint.ComplaintModelMapper
import classifieds.yalla.features.complaint.ComplaintOperations
import classifieds.yalla.features.complaint.ComplaintReasons
import classifieds.yalla.features.tracking.analytics.ChatAndContactAnalytics
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.UserComplaintBundle

/**
 * Reports a user: the short reason list, the choice sent to analytics, the complaint to the user
 * complaint endpoint.
 */
class UserComplaintViewModel(
    private val storage: ComplaintReasons,
    private val operation: ComplaintOperations,
    private val chatAndContactAnalytics: ChatAndContactAnalytics,
    router: AppRouter,
    resultHandler: ResultHandler,
    resStorage: ResourceStorage,
    mapper: ComplaintModelMapper,
    coroutineDispatchers: CoroutineDispatchers,
    toaster: Toaster,
) : BaseComplaintViewModel(coroutineDispatchers, router, resultHandler, resStorage, mapper, toaster) {

    /**
     * Unset until setBundle runs. Reading it earlier throws UninitializedPropertyAccessException,
     * in checkReasonAvailable as well as in submitComplaintRequest.
     */
    private lateinit var bundle: UserComplaintBundle

    override fun loadReasons() = storage.compactReasons

    /**
     * Only sends the chosen reason id to analytics, together with the bundle's screenFrom and
     * opponentId. It returns normally unless that call throws.
     */
    override suspend fun checkReasonAvailable(reason: Int) {
        chatAndContactAnalytics.reportUser(bundle.screenFrom, reason, bundle.opponentId)
    }

    fun setBundle(bundle: UserComplaintBundle) {
        this.bundle = bundle
    }

    /**
     * The reason id goes into the body unchanged, next to the free-text description and the
     * bundle's opponentId.
     */
    override suspend fun submitComplaintRequest(description: String, reason: Int) {
        operation.complainAboutUser(
            UserComplaintBody(
                description = description,
                opponentId = bundle.opponentId,
                reason = reason
            )
        )
    }
}
