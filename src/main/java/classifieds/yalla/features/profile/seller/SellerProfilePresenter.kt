/*
 * Drives a seller's profile screen: each attach reads the current user's blacklist for the
 * bundle's user id and passes the result to setupProfile. setupProfile either renders cached and
 * freshly fetched profile and business data, or resets the view to a blocked placeholder. The
 * user, galleries and businessResult fields form an in-memory cache kept across view re-attaches,
 * and firstLoad limits progress and empty-state calls to the first setup. setBundle must run
 * before any method that reads bundle. A report made while logged out resumes through the result
 * handler once auth returns.
 */
package classifieds.yalla.features.profile.seller

import app.profile.model.ProfileFeaturesState
import app.profile.model.ProfileItemModel
import app.resources4.StringResources
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthScreen
import classifieds.yalla.features.business.contacts.ExtendedContactsBundle
import classifieds.yalla.features.business.contacts.ExtendedContactsScreen
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.messenger.block_user.BlockUserOperations
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.profile.BaseProfilePresenter
import classifieds.yalla.features.profile.ProfileOperations
import classifieds.yalla.features.profile.UserOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.photogallery.PhotogalleryOperations
import classifieds.yalla.features.profile.photogallery.data.api.responses.Photogallery
import classifieds.yalla.model3.User
import classifieds.yalla.profile_presentation.analytics.ProfileAnalytics
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable
import dispatchers.CoroutineDispatchers
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.SellerProfileBundle
import classifieds.yalla.shared.navigation.bundles.UserComplaintBundle
import results.ResultHandler
import toast.Toaster
import complaint.UserComplaintScreen
import kotlinx.coroutines.launch

class SellerProfilePresenter(
    private val toaster: Toaster,
    coroutineDispatchers: CoroutineDispatchers,
    private val blockUserOperations: BlockUserOperations,
    private val resultHandler: ResultHandler,
    private val userStorage: UserStorage,
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val sellerProfileAnalyticsStorage: SellerStatusHolder,
    private val profileOperations: ProfileOperations,
    private val businessOperations: BusinessOperations,
    photogalleryOperations: PhotogalleryOperations,
    eventBus: EventBus,
    appRouter: AppRouter,
    countryManager: CountryManager,
    userOperations: UserOperations,
    profileAnalytics: ProfileAnalytics,
    resStorage: LocalizedResources
) : BaseProfilePresenter<SellerProfileView>(
    coroutineDispatchers,
    appRouter,
    eventBus,
    countryManager,
    userOperations,
    profileAnalytics,
    photogalleryOperations,
    resStorage
) {

    /**
     * Set only by setBundle; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: SellerProfileBundle
    /**
     * Cache filled by loadAndRenderUserFromServer and reloadProfileData; it survives view
     * re-attaches, so setupProfile can render it before the network returns.
     */
    private var user: User? = null
    private var galleries: List<Photogallery>? = null
    private var businessResult: ProfileFeaturesState? = null
    /**
     * True until setupProfile finishes once; it gates showProgress and showNoAds so that later
     * reloads skip them.
     */
    private var firstLoad: Boolean = true

    private fun getBlockActionText(isBlocked: Boolean) = if (isBlocked) {
        resStorage.getString(StringResources.unblock_user)
    } else {
        resStorage.getString(StringResources.block_user)
    }

    /**
     * Returns the first company-name item's name when the state marks a business account.
     * Otherwise, or when no such item exists or its name is null, it falls back to
     * userOperations.getUserAvatarUrl on the cached user field.
     */
    private fun resolveDisplayName(result: ProfileFeaturesState?): String? {
        return if (result != null && result.userHasBusinessAccount) {
            result.items.mapNotNull { it as? ProfileItemModel.ProfileCompanyNameModel }
                .firstOrNull()
                ?.name ?: userOperations.getUserAvatarUrl(user)
        } else {
            userOperations.getUserAvatarUrl(user)
        }
    }

    fun goBack() {
        appRouter.exit()
    }

    /**
     * Every attach re-reads the blacklist, so the block state reflects changes made while
     * detached. An API error shows its first message, or resStorage.defaultLocale when that
     * message is null.
     */
    override fun onAttachView(view: SellerProfileView) {
        super.onAttachView(view)
        viewScope.launch {
            modalCommunicationOperations.saveScreen("user_profile")
            profileAnalytics.trackUserProfileScreen()
            exceptionsHandler({
                if (firstLoad) view.showProgress()
                val blackList = blockUserOperations.getUserBlackList()
                val isBlocked = blackList.contains(bundle.resolvedUserId)
                setupProfile(isBlocked)
            }, { throwable ->
                if (firstLoad) view.showNoAds()
                logThrowable(throwable, RxCrimeScene.create())
                if (throwable is BaseApiException) {
                    view.showErrorMsg(throwable.firstErrorMsg ?: resStorage.defaultLocale)
                }
            })
        }
    }

    /**
     * Reads the blacklist again instead of using cached state, toggles the block, then re-renders
     * with the flipped flag. navigateBack runs on both the success and the failure path after
     * showProgressDialog.
     */
    fun onBlockActionClick() {
        viewScope.launch {
            exceptionsHandler({
                showProgressDialog()
                val isBlocked = blockUserOperations.getUserBlackList().contains(bundle.resolvedUserId)
                if (isBlocked) {
                    blockUserOperations.unblockUser(bundle.resolvedUserId)
                } else {
                    blockUserOperations.blockUser(bundle.resolvedUserId)
                }
                setupProfile(!isBlocked)
                appRouter.navigateBack()
            }, { throwable ->
                appRouter.navigateBack()
                logThrowable(throwable, RxCrimeScene.create())
                if (throwable is BaseApiException) {
                    toaster.show(throwable.firstErrorMsg)
                }
            })
        }
    }

    fun onRetry() {
        view?.refreshProfile()
    }

    /**
     * Position 0 shows the empty state only when the current country is Poland; every other case
     * shows content.
     */
    fun onPageSelected(position: Int) {
        viewScope.launch {
            val isPoland = countryManager.isPolandCurrentSuspend()
            if (isPoland && position == 0) {
                view?.showEmptyState()
            } else {
                view?.showContent()
            }
        }
    }

    /**
     * When logged out, opens auth with code 609; onCreate subscribes to the same code, so this
     * method runs again after auth. When logged in but no user is cached yet, nothing happens.
     */
    fun onReportUser() {
        viewScope.launch {
            val isLoggedIn = userStorage.isLoggedIn()
            if (isLoggedIn.not()) {
                appRouter.navigateToScreen(AuthScreen(AuthBundle(609, unauthorisedKey = false)))
            } else {
                user?.let {
                    appRouter.navigateToScreen(
                        UserComplaintScreen(UserComplaintBundle("user_profile", it.id))
                    )
                }
            }
        }
    }

    /**
     * Silent API exceptions are neither logged nor shown. Other exceptions are logged, and only
     * non-silent API exceptions also show their first message.
     */
    override suspend fun reloadProfileData() {
        exceptionsHandler({
            photogalleryOperations.getUserGalleries(bundle.resolvedUserId).let {
                galleries = it
                view?.setAds(it)
            }
        }, { throwable ->
            if (throwable !is BaseApiException || !throwable.isSilent) {
                logThrowable(throwable, RxCrimeScene.create())
            }
            if (throwable is BaseApiException && !throwable.isSilent) {
                view?.showErrorMsg(throwable.firstErrorMsg)
            }
        })
    }

    private suspend fun renderBusinessList(result: ProfileFeaturesState?) {
        result?.let { state ->
            state.items?.let { renderBusinessProfileFeatures(it) }
        }
    }

    /**
     * Without a cached user, fail() is reached instead of navigating to the extended contacts
     * screen.
     */
    override fun refreshProfile() {
        viewScope.launch {
            profileAnalytics.proContacts(
                false, user?.responseRate, user?.responseTime
            )
            val currentUser = user ?: fail()
            val bundle = ExtendedContactsBundle(currentUser.id, false)
            appRouter.navigateToScreen(ExtendedContactsScreen(bundle))
        }
    }

    /**
     * Both requests run in sequence inside one handler. The cache assignments come after both
     * calls, so a failure in either request leaves user and businessResult unchanged.
     */
    private suspend fun loadAndRenderUserFromServer(userId: Long, isBlocked: Boolean) {
        exceptionsHandler({
            val userResult = profileOperations.getUserProfile(userId)
            val featuresResult = businessOperations.getProfileFeatures(userId)

            // Save to memory
            user = userResult
            businessResult = featuresResult

            // Update analytics status
            sellerProfileAnalyticsStorage.status = userResult.status

            // A blocked user's data is only cached, not rendered
            if (!isBlocked) {
                renderUser(userResult)
                renderBusinessList(featuresResult)
            }
        }, { throwable ->
            if (firstLoad) view?.showNoAds()
            logThrowable(throwable, RxCrimeScene.create())
            if (throwable is BaseApiException) {
                view?.showErrorMsg(throwable.firstErrorMsg)
            }
        })
    }

    /**
     * In the non-blocked branch, cached data is rendered before the fetch, so a second attach
     * shows the previous profile immediately.
     */
    private suspend fun setupProfile(isBlocked: Boolean) {
        if (firstLoad) view?.showProgress()
        // showError receives the block or unblock label chosen by getBlockActionText.
        view?.showError(getBlockActionText(isBlocked))

        if (isBlocked.not()) {
            // Render cached data first, then refresh from the server
            view?.refreshProfile()
            view?.setVerified(false)

            user?.let {
                sellerProfileAnalyticsStorage.status = it.status
                renderUser(it)
            }
            renderBusinessList(businessResult)

            // Awaited before galleries and the Poland title are applied, so those calls come after
            // the fresh profile render.
            loadAndRenderUserFromServer(bundle.resolvedUserId, false)

            galleries?.let { view?.setAds(it) }
            if (countryManager.isPolandCurrentSuspend()) {
                view?.setCity(resStorage.getString(StringResources.seller_profile_title_pl))
            }
        } else {
            // Fetches even when blocked, so user and businessResult stay current for the display
            // name set below.
            loadAndRenderUserFromServer(bundle.resolvedUserId, true)

            // Blocked profile: clear the content and show the blocked placeholder
            view?.run {
                hideProgress()
                navigateToLogin()
                scrollToTop()
                dismissDialog()
                hideContent()
                // resolveDisplayName reads the businessResult just refreshed by the fetch above,
                // or the earlier value if that fetch failed.
                setRatingInfo(resolveDisplayName(businessResult), false)
                setPhone(null)
                setVerified(true)
                setBlockedAvatar()
                setAds(emptyList())
                loadAvatar("")
                setCity(null)
                setPremium(false)
            }
        }
        // Runs after either branch, so showNoAds is also called after a successful first render.
        if (firstLoad) {
            view?.showNoAds()
            firstLoad = false
        }
    }

    fun setBundle(bundle: SellerProfileBundle) {
        this.bundle = bundle
    }

    override fun onCreate() {
        super.onCreate()
        // Adds the modal communication subscription to presenterSubsScope2, so its lifetime
        // follows that scope.
        presenterSubsScope2 += modalCommunicationOperations.subscribeRouter(appRouter)
        resultHandler.subscribe(609) { _: AuthBundle -> onReportUser() }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the 609 result subscription registered in onCreate.
        resultHandler.unsubscribe(609)
    }

    override fun onDetachView() {
        super.onDetachView()
        // Clears the status written by setupProfile and loadAndRenderUserFromServer, so it does
        // not outlive this view.
        sellerProfileAnalyticsStorage.status = null
    }
}
