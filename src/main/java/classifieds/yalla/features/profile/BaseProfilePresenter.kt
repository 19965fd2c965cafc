/*
 * Base presenter for profile screens that renders a User and a list of ProfileItemModel values
 * into a ProfileView and opens photo galleries through the AppRouter. Both render methods take a
 * fromCashedTab flag; when it is true, many view calls are skipped, so only part of the view is
 * refreshed. Opening a gallery pushes a progress dialog screen, loads the images in viewScope,
 * then pops the dialog with navigateBack before pushing the gallery, or pops it on failure.
 * Subclasses supply reloadProfileData and refreshProfile, and account configuration changes are
 * ignored here.
 */
package classifieds.yalla.features.profile

import classifieds.yalla.shared.dialog.progress.ProgressDialogScreen
import app.profile.model.ProfileItemModel
import app.resources4.StringResources
import dispatchers.CoroutineDispatchers
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.my.ProfilePresenter
import classifieds.yalla.features.profile.photogallery.PhotogalleryOperations
import classifieds.yalla.features.profile.photogallery.create_and_edit.CreatePhotogalleryScreen
import classifieds.yalla.features.profile.photogallery.data.api.responses.Photogallery
import classifieds.yalla.features.profile.photogallery.image_viewer.PhotoGalleryBundle
import classifieds.yalla.model3.User
import classifieds.yalla.profile_presentation.analytics.ProfileAnalytics
import classifieds.yalla.shared.conductor.AccountChangePresenter
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.progress.ProgressDialogBundle
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import photogallery.PhotoGalleryEvent

abstract class BaseProfilePresenter<V : ProfileView>(
    protected val coroutineDispatchers: CoroutineDispatchers,
    protected val appRouter: AppRouter,
    eventBus: EventBus,
    protected val countryManager: CountryManager,
    protected val userOperations: UserOperations,
    protected val profileAnalytics: ProfileAnalytics,
    protected val photogalleryOperations: PhotogalleryOperations,
    protected val resStorage: LocalizedResources
) : AccountChangePresenter<V>(eventBus) {

    /**
     * Handles features in list order, one view action per model kind. With fromCashedTab true,
     * only ProfileLabelModel and ProfileEmptyAddressModel still act, and every other kind is
     * skipped.
     */
    protected suspend fun renderBusinessProfileFeatures(features: List<ProfileItemModel>, fromCashedTab: Boolean = false) {
        features.forEach {
            when (it) {
                is ProfileItemModel.ProfileLabelModel -> view?.showTitle(it.label)
                is ProfileItemModel.ProfileCoverModel ->
                    if (!fromCashedTab) view?.loadAvatar(it.url)
                // These cases are matched by equality rather than by type, unlike the is branches.
                ProfileItemModel.ProfileEmptyAddressModel -> view?.dismissDialog()
                ProfileItemModel.ProfileEmptyContactPhonesModel -> {
                    if (!fromCashedTab) view?.setPremium(true)
                }
                // reloadProfileData suspends, so the remaining features are not handled until it
                // returns.
                ProfileItemModel.ProfileEmptyLabelModel -> if (!fromCashedTab) reloadProfileData()
                is ProfileItemModel.ProfileUniqueNameItemModel ->
                    if (!fromCashedTab) view?.setCity(it.name)
                else -> {}
            }
        }
    }

    /**
     * Null status or responseInfo skips that call. The description, phone and verification are
     * only set when fromCashedTab is false, while name, email and navigateToLogin run on every
     * render.
     */
    protected open fun renderUser(user: User, fromCashedTab: Boolean = false) {
        view?.run {
            user.status?.let { status ->
                updateFollowState(status.online, status.lastVisitTime, fromCashedTab)
            }
            user.responseInfo?.let { setResponseRate(it, fromCashedTab) }

            setUserName(userOperations.getUserAvatarUrl(user))

            if (!fromCashedTab) {
                // The country decides which registration string resource is used, and
                // formatRegistrationDate fills it.
                val dateStringRes = if (countryManager.isPolandCurrent()) {
                    StringResources.profile_on_lalafo_since_pl
                } else {
                    StringResources.profile_on_lalafo_since
                }
                setDescription(resStorage.formatString(dateStringRes, userOperations.formatRegistrationDate(user)))
            }
            if (!fromCashedTab) {
                setPhone(userOperations.getUserName(user))
            }
            setEmail(userOperations.getUserPhone(user))
            if (!fromCashedTab) {
                setupVerification(user)
            }
            navigateToLogin()
        }
    }

    /**
     * A null user does nothing. Otherwise the country check runs on the IO dispatcher, and the
     * result is applied on Main. view is read again after that switch, so a view that is gone by
     * then gets no calls.
     */
    private fun setupVerification(user: User?) {
        user ?: return
        viewScope.launch(Dispatchers.Main) {
            val isPoland = withContext(Dispatchers.IO) {
                countryManager.isPolandCountry()
            }
            when {
                // The country check comes first, so it wins even when the user has social
                // profiles.
                isPoland -> {
                    view?.showEmptyState()
                }
                user.hasAnySocialProfile() -> {
                    view?.run {
                        // Each of these four calls gets the flag for one social profile.
                        setAdsVisible(user.hasFacebookProfile())
                        setLoading(user.hasGoogleProfile())
                        setBlockedVisible(user.hasVkProfile())
                        setOnline(user.hasOkProfile())
                    }
                }
                else -> {
                    view?.hideContent()
                }
            }
        }
    }

    fun openCreatePhotogallery() {
        appRouter.navigateToScreen(CreatePhotogalleryScreen(PhotoGalleryBundle(emptyList(), true, "", 0, false)))
    }

    /**
     * The progress dialog is pushed before loading, so the first navigateBack on either path
     * removes it. The second bundle argument is true only when this presenter is a
     * ProfilePresenter.
     */
    fun onPhotogalleryClicked(photogallery: Photogallery) {
        viewScope.launch {
            exceptionsHandler(block = {
                showProgressDialog()
                // 1. получить список фоток
                val images = photogalleryOperations.getGalleryImages(photogallery.id)
                appRouter.navigateBack()
                // 2. Открываем галерею
                appRouter.navigateToScreen(
                    PhotoGalleryEvent(
                        PhotoGalleryBundle(
                            images, this@BaseProfilePresenter is ProfilePresenter, photogallery.title,
                            photogallery.id, true
                        )
                    )
                )
            }, onError = {
                appRouter.navigateBack()
                RxErrorReporter.logThrowable(it, RxCrimeScene.create())
                if (it is BaseApiException) {
                    // Only BaseApiException shows a message; any other error is just logged after
                    // the dialog is popped.
                    view?.showErrorMsg(it.firstErrorMsg)
                }
            })
        }
    }

    /**
     * The dialog is cancelable and shows the shared loading string.
     */
    protected fun showProgressDialog() {
        appRouter.navigateToScreen(
            ProgressDialogScreen(
                ProgressDialogBundle(
                    message = StringResources.all_loading,
                    isCancelable = true
                )
            )
        )
    }

    /**
     * Suspends, and renderBusinessProfileFeatures awaits it for ProfileEmptyLabelModel.
     */
    abstract suspend fun reloadProfileData()
    abstract fun refreshProfile()
    /**
     * Account configuration changes trigger no work in this base class.
     */
    override fun onAccountConfigurationChanged() = Unit
}
