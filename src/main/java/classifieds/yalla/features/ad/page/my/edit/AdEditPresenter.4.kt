package classifieds.yalla.features.ad.page.my.edit

import android.annotation.SuppressLint
import app.coroutines.CoroutineDispatchers
import app.permission.ReactivePermissionRequester
import app.resources4.StringResources
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.ad.page.SellerAdPageDelegate
import classifieds.yalla.features.ad.page.my.delegate.AdViewCampaignDelegate
import classifieds.yalla.features.ad.page.my.edit.images.PickedImagesEvent
import classifieds.yalla.features.ad.page.my.edit.models.MyAdDetails
import classifieds.yalla.features.ad.page.my.edit.renderer.PPVViewsLimitedItemRenderer2
import classifieds.yalla.features.ad.page.my.renderer.MyAdRejectedStatusRenderer
import classifieds.yalla.features.ad.postingv2.FillAdPresenter
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.params.ParamsOperations
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.location.CountryLocation
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.location.LocationOperations
import classifieds.yalla.features.tracking.analytics.PostingAnalytics
import classifieds.yalla.shared.PermissionRequests
import classifieds.yalla.shared.addTo
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.exception.fail
import com.google.android.gms.maps.model.LatLng
import common.model.Identifiable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.withContext

class AdEditPresenter :
    FillAdPresenter<AdEditView>(),
    SellerAdPageDelegate,
    AdViewCampaignDelegate,
    PPVViewsLimitedItemRenderer2.Listener,
    MyAdRejectedStatusRenderer.Listener {

    private var shouldAskForLocation = false

    private lateinit var countryManager: CountryManager
    private var shouldSaveUpdates = false
    lateinit var postingAnalytics: PostingAnalytics
    lateinit var viewModels: List<Identifiable>

    lateinit var adOperations: AdOperations

    private var isAdLoaded = false
    lateinit var paramsOperations: ParamsOperations
    lateinit var postingStorage: PostingInMemStorage
    lateinit var coroutineDispatchers: CoroutineDispatchers

    var pickedImages: PickedImagesEvent? = null

    private lateinit var rxPermissions: ReactivePermissionRequester
    lateinit var locationOperations: LocationOperations

    var baseModels: MyAdDetails? = null

    private fun setBottomPanel() {
        viewScope.launch {
            with(getAd()) {
                // Paying requires that the ad can be deactivated and that the current country
                // supports payment. An unresolved country means no payment.
                val canPay = canDeactivate() && countryManager.resolveCurrentCountry()?.isSupportPayment() == true
                getView()?.setBottomPanel(
                    canDeactivate(),
                    canPay,
                    isRejected() || isDeactivated(),
                    isDeactivated(),
                    isPpvOneDayExperiment() && getAd().isPPV(),
                    isPendingPayment()
                )
            }
        }
    }

    override fun shouldDismissOnPlaceSelection() = postingStorage.isLocationSet

    override fun applyLocation(location: CountryLocation) {
        val oldCheckedInLocation = checkedInLocation
        // Capture the old location before super.applyLocation replaces checkedInLocation, because
        // reloadParams needs both the previous and the new point.
        val checkedInLocation = super.applyLocation(location)
        postingStorage.setLocation(checkedInLocation)
        reloadParams(oldCheckedInLocation, checkedInLocation, location.city)
    }

    fun reloadParams(oldLocation: LatLng, newLocation: LatLng, city: String?) {
        presenterScope.launch {
            exceptionsHandler({ reloadParamsFor(newLocation, oldLocation, city) }, { reloadParamsError() })
        }
    }

    override fun setLocation(location: CountryLocation?) {
        if (location?.geoPoint != null) {
            applyLocation(location)
        } else {
            resolveAddressForLocation(location, result = {
                applyLocation(it)
            }, error = {
                location?.geoPoint?.let(::applyLocation)
            })
        }
    }

    override fun setLocationByStringPosition(position: String?, cityId: String) {
        launch {
            exceptionsHandler({
                adOperations.getGeoByPosition(position, cityId)?.let {
                    setLocation(it)
                }
            })
        }
    }

    suspend fun reloadParamsAndRecommendations(categoryId: Long): MyAdDetails {
        val deferredParams = viewScope.async {
            paramsOperations.getParams(postingStorage.buildPostingAd())
        }

        val deferredRecommends = viewScope.async {
            adOperations.getRecommendations(categoryId)
        }

        // Params and recommendations load concurrently. Params are stored before the
        // recommendations are awaited, so storage is updated even if the recommendations call
        // fails later.
        val params = deferredParams.await()
        postingStorage.setParams(params)

        // Throws when baseModels is null, and the recommendations are then never read.
        return baseModels?.copy(recommendations = deferredRecommends.await())
            ?: fail("baseModels are empty")
    }

    override fun onLike(shouldLike: Boolean, oid: String) {
        launch {
            getView()?.showLoading(true)

            exceptionsHandler(
                { adOperations.like(oid, shouldLike) },
                { likeError(shouldLike) }
            )

            getView()?.showLoading(false)
        }
    }

    override fun onLikeItem(shouldLike: Boolean, position: Int, oid: String) {
        launch {
            // The like state changes in the list before the request completes. On failure,
            // likeError receives the same position.
            updateLike(shouldLike, position)
            exceptionsHandler(
                { adOperations.like(oid, shouldLike, false) },
                { likeError(shouldLike, position) }
            )
        }
    }

    fun onRecommendationClick(id: Long) {
        router.openAdPage(id)
        postingAnalytics.trackRecommendationsClick("card")
    }

    private fun shouldShowRating(model: AdModel): Boolean {
        // Rating is offered only for live ads with a non-zero price, in a country that supports
        // rating, and only when the server enables it.
        return model.isLive() &&
                model.price != 0L &&
                resolveCurrentCountry()?.isSupportRating() == true &&
                serverSettings.ratingEnabled
    }

    fun onEditEnabled() {
        shouldSaveUpdates = true
        getView()?.setActionButtonEnabled(true)
    }

    fun setEditAd(list: List<Identifiable>) {
        val view = getView() ?: return
        // Nothing is marked loaded when the view is already gone.
        isAdLoaded = true

        clearRequiredParams()

        // Pending picked images count as an unsaved change, so saving is enabled at once.
        if (pickedImages != null) {
            onEditEnabled()
        }
        // Copied so later changes to the caller's list do not alter the shown models.
        viewModels = list.toList()
        view.setModel(viewModels)

        setToolbar()
        setBottomPanel()

        postingAnalytics.trackRecommendationsClick("view")

        setupMapIfLocationFeatureAvailable()
    }

    private suspend fun loadViewModels(newLocation: LatLng): List<Identifiable> {
        return try {
            val params = paramsOperations.getParams(postingStorage.buildPostingAd().copy(location = newLocation))
            postingStorage.setParams(params)

            viewModels.mapToMyAdDetailsOrEmpty().copy(params = params)

            renderersFactory.createAdFormModels(AdContext.EDIT)
                .render(baseModels ?: fail("baseModels are empty"), postingStorage.postingAd)
        } catch (ex: WebApiException) {
            errorMessageTransformer.handleParamExceptionCode(ex)
            throw ex
        }
    }

    private fun updateViewModels(hasChanged: Boolean, list: List<Identifiable>) {
        if (hasChanged) {
            onEditEnabled()
        }
        view?.setModel(list.toList())
    }

    suspend fun setLocation(location: LatLng) {
        exceptionsHandler({
            // Loading runs on the default dispatcher. The location is stored only after the view
            // models load, so a failed load keeps the previous location, and the empty error
            // handler leaves the screen as it was.
            val list = withContext(coroutineDispatchers.default) { loadViewModels(location) }
            postingStorage.setLocation(location)
            updateViewModels(true, list)
        }, {
        })
    }

    private fun setToolbar() {
        // A deactivated ad always shows an active promo-code action. Otherwise the save button
        // becomes active only after an edit.
        if (getAd().isDeactivated()) {
            getView()?.setActionButtonTitle(getResStorage().getString(StringResources.promo_code_button))
            getView()?.setActionButtonActive()
        } else {
            getView()?.setActionButtonTitle(getResStorage().getString(StringResources.all_save))
            if (shouldSaveUpdates) {
                getView()?.setActionButtonActive()
            }
        }
        getView()?.setShareVisibility(getAd().canShare())
    }

    @SuppressLint("MissingPermission")
    private fun setupMapIfLocationFeatureAvailable() {
        // An ad that already has a location keeps it and is never overwritten with the device's
        // current position.
        if (postingStorage.getLocation() != null) {
            return
        }

        // Any answer, granted or denied, clears the flag so the user is not prompted again.
        val onLocationAccessResult: (Boolean) -> Unit = { shouldAskForLocation = false }

        val permissionGranted = PermissionRequests.requestLocationPermission(rxPermissions)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(onLocationAccessResult)
            .filter { it }

        // Built once up front, so shouldAskForLocation is read when the chain is set up
        val locationSettingsEnabled = locationOperations.checkLocationSettings(router, shouldAskForLocation)
            .asObservable(coroutineDispatchers.io)
            .doOnNext { shouldAskForLocation = false }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(onLocationAccessResult)
            .filter { it }

        // switchMap drops a pending settings check if permission emits again. Only a granted
        // permission with enabled settings reaches the location lookup, and invalid locations are
        // filtered out before the view sees them.
        permissionGranted
            .switchMap { locationSettingsEnabled }
            .switchMapSingle { addressCityOperations.getCurrentLocationSingle() }
            .filter(CountryLocation::isValidBefore)
            .map(CountryLocation::toLatLng)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // setLocation suspends, so it runs in viewScope and is cancelled with the view.
                viewScope.launch { setLocation(it) }
            }, {
                val result = errorMessageTransformer.transformL(it)
                getView()?.showSnackbar(result)
            })
            .addTo(viewScopeDisposables)
    }

    override fun onDeactivateConfirm() {
        launch {
            view.withProgress {
                exceptionsHandler({
                    adOperations.deactivate(getAd().id)
                    // onAdModified runs only after both deactivation and the personalised-ads call
                    // finish inside the handler.
                    getAd().toActivateNowAds()!!
                        .let { reactivatePersonalisedAds(it) }
                    onAdModified(getAd().toDeactivatedAds())
                }, {
                    errorMessageTransformer.transformJ(it)
                        .let { getView()?.showSnackbar(it) }
                })
            }
        }
    }

    override fun onActivateConfirm() {
        launch {
            // The id is read once before the suspending call, so the limit dialog and the
            // activation use the same ad.
            val adId = getAd().id
            view.withProgress {
                activateOverlimitAd(adId, {
                    onAdModified(getAd().toActivatedAds())
                }, { getView()?.openMyPaygLimitDialog(adId) })
            }
        }
    }

    override fun onAdViewsTrack() {
        getAdStatsCampaign()?.track()
        checkAgencyChannel(AgencyChannelScreen.MY_AD)
    }

    override fun onRatingClick() {
        checkAgencyChannel(AgencyChannelScreen.RATING)
        getView()?.openPhotoEditPlusDialog(getAd().id)
    }

    override fun onItemClick() {
        checkAgencyChannel(AgencyChannelScreen.MY_AD)
    }

    override fun onShow() {
        getAdStatsCampaign()?.trackShow()
    }

    override fun onAutoAcceptClick() {
        getView()?.showFeatureDemoDialog()
    }

    fun onShowMoreClick(position: Int) {
        // Toggles the expanded state, then redraws only that one item.
        updateMyAdDetailsModels(toggleExpand = true)
        getView()?.replaceItem(position)
    }

    override fun shouldShowLocationDialog(context: CountryLocation?): Boolean = true

    override fun handleCameraIdle() {
        super.handleCameraIdle()
        // Moving the map counts as an edit only when a new location selection is not allowed.
        if (!isNewLocationSelectionAllowed()) {
            onEditEnabled()
        }
    }
}
