/*
 * Backs the screen for one of the user's own rejected ads. On creation it loads the full ad and
 * then its related ad items into a state flow, and keeps loading and error flags beside it. User
 * clicks become router navigation. setBundle must run before anything calls getAd, which falls
 * back to the bundle's ad until the full ad arrives. Deletion opens a confirmation dialog; its
 * result, picked up under CONFIRM_DELETION in onAttachView, runs the delete, posts reload events,
 * shows a toast and returns to the root screen.
 */
package classifieds.yalla.features.ad.page.my.rejected.presentation

import results.ResultHandler
import classifieds.yalla.shared.dialog.progress.ProgressDialogScreen
import ads2.Ad
import ads2.AdItem
import app.resources2.DrawableIds
import app.resources4.StringResources
import toast.Toaster
import classifieds.yalla.ads.domain.use_case.AdGetAdDetailsUseCase
import classifieds.yalla.ads.domain.use_case.AdGetAdsSearchUseCase
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.my.AdRejectedInfoLinkStorage
import classifieds.yalla.features.home.banners.web.presentation.InternalWebBundle
import classifieds.yalla.features.home.banners.web.presentation.InternalWebScreen
import classifieds.yalla.features.profile.seller.SellerProfileScreen
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.CommonAnalytics
import classifieds.yalla.map_presentation.ui.controller.show_location.MapShowLocationBundle
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.dialog.progress.ProgressDialogBundle
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.AdIdExtra
import classifieds.yalla.shared.navigation.bundles.SellerProfileBundle
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import common.model.ErrorUiState
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import map.location.MapShowLocationScreen

class ComposeAdPageViewModel @Inject constructor(
        private val adAnalytics: AdAnalytics,
        private val commonAnalytics: CommonAnalytics,
        private val resultHandler: ResultHandler,
        private val adOperations: AdOperations,
        private val resStorage: LocalizedResources,
        private val adRejectedInfoLinkStorage: AdRejectedInfoLinkStorage,
        private val adGetAdScreenParamsUseCase: AdGetAdsSearchUseCase,
        private val getAdDetailsUseCase: AdGetAdDetailsUseCase,
        private val eventBus: EventBus,
        private val router: AppRouter,
        private val toaster: Toaster,
) : BaseViewModel(), BackPressHandler {

    /**
     * Holds the fully loaded ad and the related ad items found for it; both stay at their defaults
     * until the matching load succeeds.
     */
    private val _state = MutableStateFlow(ComposeAdPageState())
    val state: StateFlow<ComposeAdPageState> = _state

    /**
     * Set to true only around the initial load in onCreate; clickOnRetry reloads without raising
     * it, while loadDetails lowers it on network or API errors.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Only loadDetails writes these flags: a NetworkException or BaseApiException sets exactly one
     * of them, and any other error leaves them unchanged.
     */
    private val _errorState = MutableStateFlow(ErrorUiState())
    val errorState: StateFlow<ErrorUiState> = _errorState

    // Fully loaded ad; until it arrives the ad from the bundle is used
    private val fullAd = MutableStateFlow<Ad?>(null)

    /**
     * Reading this before setBundle throws UninitializedPropertyAccessException; getAd touches it
     * only while fullAd is still null.
     */
    private lateinit var bundle: AdPageBundle

    /**
     * Opens the progress dialog, then navigates back on both the success and the failure path. On
     * failure only a BaseApiException message is shown to the user; other errors are only logged.
     */
    private fun clickOnDeletionConfirmed(adId: Long) = presenterScope.launch {
        exceptionsHandler({
            showProgressDialog()
            adOperations.delete(adId)

            // These ReloadAction events are posted only after delete returns, so a failed delete
            // posts nothing to either queue.
            eventBus.register(QueueRegistry.instance.getQueue("SOLD_CHANGED", ReloadAction::class.java, true), ReloadAction())
            eventBus.register(QueueRegistry.instance.getQueue("SELLING_CHANGED", ReloadAction::class.java, true), ReloadAction())

            toaster.show(resStorage.getString(StringResources.ad_deleted_successfully))
            router.navigateBack()
            router.popToRoot()
        }, { e ->
            router.navigateBack()
            RxErrorReporter.logThrowable(e, RxCrimeScene.defaultScene())
            if (e is BaseApiException) {
                toaster.showError(e.message)
            }
        })
    }

    /**
     * Prefers the fully loaded ad; until that arrives, the bundle's ad is converted again on each
     * call.
     */
    private fun getAd(): Ad = fullAd.value ?: bundle.ad.asDomain()

    /**
     * Called only from loadFullAd after the full ad is stored, so the search always runs against
     * the full ad.
     */
    private suspend fun loadDetails() {
        exceptionsHandler({
            val relatedItems = adGetAdScreenParamsUseCase.execute(getAd())
            _state.value = _state.value.copy(
                    adDetails = relatedItems as List<AdItem>
            )
        }, { e ->
            RxErrorReporter.logThrowable(e, RxCrimeScene.defaultScene())
            if (e is NetworkException) {
                _isLoading.value = false
                _errorState.value = _errorState.value.copy(
                        showNetworkErrorMessage = true,
                        showUnknownErrorMessage = false
                )
            } else if (e is BaseApiException) {
                _isLoading.value = false
                _errorState.value = _errorState.value.copy(
                        showNetworkErrorMessage = false,
                        showUnknownErrorMessage = true
                )
            }
        })
    }

    /**
     * On failure this only logs: state.ad and the error flags stay as they were, and callers keep
     * using the bundle's ad. clickOnRetry runs this whole sequence again.
     */
    private suspend fun loadFullAd() {
        exceptionsHandler({
            val ad = getAdDetailsUseCase.execute(getAd()) as Ad
            _state.value = _state.value.copy(
                    ad = ad
            )
            // Must be stored before loadDetails runs, because loadDetails reads the ad through
            // getAd().
            fullAd.value = ad
            loadDetails()
        }, { e ->
            RxErrorReporter.logThrowable(e, RxCrimeScene.defaultScene())
        })
    }

    private fun showProgressDialog() {
        router.openScreen(ProgressDialogScreen(ProgressDialogBundle(StringResources.all_loading, true)))
    }

    /**
     * Reads the link URL from storage on each click rather than caching it.
     */
    fun clickOnAdRejectedLink() = viewScope.launch {
        val url = adRejectedInfoLinkStorage.getAdRejectedLinkUrl()
        val webBundle = InternalWebBundle(url)
        router.openScreen(InternalWebScreen(webBundle))
    }

    /**
     * Inside with(getAd()), id refers to the ad's id. AdIdExtra carries it through the dialog so
     * the result callback in onAttachView knows which ad to delete.
     */
    fun clickOnDelete() = with(getAd()) {
        router.openScreen(AlertDialogScreen(AlertDialogBundle(
                requestCode = CONFIRM_DELETION,
                extra = AdIdExtra(adId = id),
                title = resStorage.getString(StringResources.ad_deletion__are_you_sure_you_want_to_delete_this_item),
                message = resStorage.getString(StringResources.ad_deletion__you_cant_back_it),
                iconResId = DrawableIds.ic_warning,
                yesButtonTitle = resStorage.getString(StringResources.all_delete),
                noButtonTitle = resStorage.getString(StringResources.all_cancel),
                isCancelable = true
        )))
    }

    /**
     * The ad's title is used as the label on the map screen for the given coordinates.
     */
    fun clickOnMap(location: LatLng) {
        commonAnalytics.trackMapScreen("my_ad")
        router.openScreen(MapShowLocationScreen(MapShowLocationBundle(getAd().title, location.latitude, location.longitude)))
    }

    fun clickOnOpenPosting() = viewScope.launch {
        // The analytics event, including the rejection reason, is sent before the app navigates to
        // posting.
        adAnalytics.openPosting("my_ad", getAd().rejectedReason)
        router.navigateToPosting(false, "my_ad")
    }

    fun clickOnRetry() = viewScope.launch {
        loadFullAd()
    }

    fun clickOnUserInfo() = with(getAd()) {
        router.openScreen(SellerProfileScreen(
                SellerProfileBundle(userId = userId)
        ))
    }

    override fun onAttachView() {
        super.onAttachView()
        // The callback is registered again on every attach. Deletion starts only for an
        // AlertDialogResult that carries an AdIdExtra and has a true status; any other result is
        // ignored.
        resultHandler.onResult(CONFIRM_DELETION) { result ->
            if (result is AlertDialogResult) {
                val extra = result.extra
                if (extra is AdIdExtra && result.status) {
                    clickOnDeletionConfirmed(extra.adId)
                }
            }
        }
    }

    /**
     * Always jumps to the root screen and returns true, so the back press is never passed on.
     */
    override fun onBackPressed(): Boolean {
        router.popToRoot()

        return true
    }

    override fun onCreate() {
        super.onCreate()
        // _isLoading goes back to false only once loadFullAd returns, and that includes the
        // loadDetails call it makes.
        presenterScope.launch {
            _isLoading.value = true
            loadFullAd()
            _isLoading.value = false
        }
    }

    fun setBundle(bundle: AdPageBundle) {
        this.bundle = bundle
    }

    companion object {
        /**
         * Ties the deletion dialog opened in clickOnDelete to the result handler registered in
         * onAttachView.
         */
        const val CONFIRM_DELETION = 93
    }
}
