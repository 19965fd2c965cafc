/*
 * Drives the screen where a seller edits their own ad, building on the shared ad-filling
 * presenter. Location input, from a position string or a place selection, may first have its
 * address resolved. It then reaches applyLocation, which stores the location and reloads the form
 * parameters. Like, activate and deactivate actions run in coroutines, call adOperations and
 * report failures through the view. Tracking callbacks go to the stats campaign and the agency
 * channel check.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.features.ad.page.SellerAdPageDelegate
import classifieds.yalla.features.ad.page.my.delegate.AdViewCampaignDelegate
import classifieds.yalla.features.ad.page.my.edit.renderer.PPVViewsLimitedItemRenderer2
import classifieds.yalla.features.ad.page.my.renderer.MyAdRejectedStatusRenderer
import classifieds.yalla.features.ad.postingv2.FillAdPresenter
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.location.CountryLocation
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.exception.fail
import com.google.android.gms.maps.model.LatLng
import common.model.Identifiable
import kotlinx.coroutines.launch

class AdEditPresenter :
    FillAdPresenter<AdEditView>(),
    SellerAdPageDelegate,
    AdViewCampaignDelegate,
    PPVViewsLimitedItemRenderer2.Listener,
    MyAdRejectedStatusRenderer.Listener {

    /**
     * Place selection dismisses only once the posting storage already holds a location.
     */
    override fun shouldDismissOnPlaceSelection() = postingStorage.isLocationSet

    override fun applyLocation(location: CountryLocation) {
        // Read before super.applyLocation changes the checked-in location, so reloadParams can
        // compare the previous value with the new one.
        val oldCheckedInLocation = checkedInLocation
        val checkedInLocation = super.applyLocation(location)
        postingStorage.setLocation(checkedInLocation)
        reloadParams(oldCheckedInLocation, checkedInLocation, location.city)
    }

    override fun setLocation(location: CountryLocation?) {
        // A location that already has coordinates is applied directly; otherwise its address is
        // resolved first and the result is applied.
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
                // A null lookup result leaves the location unchanged, and errors thrown here go to
                // exceptionsHandler.
                adOperations.getGeoByPosition(position, cityId)?.let {
                    setLocation(it)
                }
            })
        }
    }

    override fun onLike(shouldLike: Boolean, oid: String) {
        launch {
            view?.showLoading(true)

            exceptionsHandler(
                { adOperations.like(oid, shouldLike) },
                { likeError(shouldLike) }
            )

            // Runs after the request, so the loading indicator is hidden whether the like
            // succeeded or likeError ran.
            view?.showLoading(false)
        }
    }

    override fun onLikeItem(shouldLike: Boolean, position: Int, oid: String) {
        launch {
            // The item's like state is updated before the request; on failure likeError gets the
            // position so it can act on that same item.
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
        return model.isLive() &&
                model.price != 0L &&
                resolveCurrentCountry()?.isSupportRating() == true &&
                serverSettings.ratingEnabled
    }

    private suspend fun loadViewModels(newLocation: LatLng): List<Identifiable> {
        return try {
            // Parameters are fetched for the current draft with only its location replaced, then
            // stored before the form models are rendered.
            val params = paramsOperations.getParams(postingStorage.buildPostingAd().copy(location = newLocation))
            postingStorage.setParams(params)

            viewModels.mapToMyAdDetailsOrEmpty().copy(params = params)

            renderersFactory.createAdFormModels(AdContext.EDIT)
                .render(baseModels ?: fail("baseModels are empty"), postingStorage.postingAd)
        } catch (ex: WebApiException) {
            // The error goes to the message transformer and is then rethrown, so the caller still
            // sees the failure.
            errorMessageTransformer.handleParamExceptionCode(ex)
            throw ex
        }
    }

    override fun onDeactivateConfirm() {
        launch {
            view.withProgress {
                exceptionsHandler({
                    adOperations.deactivate(ad.id)
                    // Personalised ads are reactivated only when toActivateNowAds returns a
                    // non-null value, and this happens before the ad is marked as deactivated.
                    ad.toActivateNowAds()
                        ?.let { reactivatePersonalisedAds(it) }
                    onAdModified(ad.toDeactivatedAds())
                }, {
                    errorMessageTransformer.transformJ(it)
                        .let { view?.showSnackbar(it) }
                })
            }
        }
    }

    override fun onActivateConfirm() {
        launch {
            // The id is read once, so the success path and the limit dialog both refer to the same
            // ad.
            val adId = ad.id
            view.withProgress {
                activateOverlimitAd(adId, {
                    onAdModified(ad.toActivatedAds())
                }, { view?.openMyPaygLimitDialog(adId) })
            }
        }
    }

    override fun onAdViewsTrack() {
        getAdStatsCampaign()?.track()
        checkAgencyChannel(AgencyChannelScreen.MY_AD)
    }

    override fun onRatingClick() {
        checkAgencyChannel(AgencyChannelScreen.RATING)
        view?.openPhotoEditPlusDialog(ad.id)
    }

    override fun onItemClick() {
        checkAgencyChannel(AgencyChannelScreen.MY_AD)
    }

    override fun onShow() {
        getAdStatsCampaign()?.trackShow()
    }

    override fun onAutoAcceptClick() {
        view?.showFeatureDemoDialog()
    }

    fun onShowMoreClick(position: Int) {
        // Rebuilds the details models with the expand flag toggled, then only the clicked row is
        // replaced in the view.
        updateMyAdDetailsModels(toggleExpand = true)
        view?.replaceItem(position)
    }

    override fun shouldShowLocationDialog(context: CountryLocation?): Boolean = true

    override fun handleCameraIdle() {
        super.handleCameraIdle()
        // When choosing a new location is not allowed, editing is re-enabled after the camera
        // stops moving.
        if (!isNewLocationSelectionAllowed()) {
            onEditEnabled()
        }
    }
}
