package classifieds.yalla.features.ad.page.buyer

import ad.renderer.AdActionListener
import app.csat.render.CsatCallback
import app.resources4.StringResources
import app.screens.PhoneCallCommand
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.ResolveIntentHelper
import classifieds.yalla.features.ad.page.business.model.ExtendedContactsDelegate
import classifieds.yalla.features.ad.page.my.deactivation.bundle.MyAdDeactivationDialogResult
import classifieds.yalla.features.ad.page.my.renderer.MyAdRejectedStatusRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageContactButtonsRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageReplaceAdInCartRenderer
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthScreen
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.messenger.trigger_chat.ChatNotifierOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.AdIdExtra
import classifieds.yalla.shared.navigation.bundles.PhoneCallBundle
import classifieds.yalla.shared.navigation.bundles.auth.SendMessageExtra
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import classifieds.yalla.utp_presentation.delegate.UtpDeliveryDelegate
import experiments.ExperimentsResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import results.ResultHandler
import toast.Toaster

class AdPagePresenter(
    val appRouter: AppRouter,
    private val resultHandler: ResultHandler,
    private val userStorage: UserStorage,
    val resStorage: LocalizedResources,
    private val chatNotifier: ChatNotifierOperations,
    val countryManager: CountryManager,
    private val resolveIntentHelper: ResolveIntentHelper,
    private val flagResolver: CompositeFlagStateResolver,
    val toaster: Toaster,
    private val experimentsResolver: ExperimentsResolver,
) : BasePresenter<AdPageView>(),
    BuyerAdPageDelegate,
    AdActionListener,
    ExtendedContactsDelegate,
    AdPageContactButtonsRenderer.Listener,
    MyAdRejectedStatusRenderer.Listener,
    AdPageReplaceAdInCartRenderer.Listener,
    CsatCallback,
    UtpDeliveryDelegate,
    GoogleAdBannerDelegate {

    /**
     * Must be assigned before getAd() or isCallsAvailable() is called. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bundle: AdPageBundle
    private var fullAd: AdModel? = null

    /**
     * These four must be assigned before either dialog result arrives. deactivateAd and deleteAd
     * read them without checking.
     */
    private lateinit var deactivateAdRequest: DeactivateAdRequest
    private lateinit var deleteAdRequest: DeleteAdRequest
    private lateinit var deactivateAdErrorHandler: DeactivateAdErrorHandler
    private lateinit var deleteAdErrorHandler: DeleteAdErrorHandler

    /**
     * Stays false until getExperimentAllPpvIcon() has resolved the experiments.
     */
    private val _isAllPpvIconsExperiment = MutableStateFlow(false)

    private fun callNumber(phoneNumber: String) {
        viewScope.launch {
            view?.hideKeyboard()
            // This runs before the dialer opens because the steps in this coroutine run in order.
            // The trigger message and toast are issued first.
            if (userStorage.loadTop() && flagResolver.isEnabled(FeatureFlag.NOTIFY_WHEN_CONTACT)) {
                chatNotifier.sendTriggerMessage(getAd().id, 1)
            }

            if (countryManager.needsCountryCode()) {
                toaster.showToast(resStorage.formatString(StringResources.tell_about_app, countryManager.getDefaultCountry()))
            }

            appRouter.openScreen(PhoneCallCommand(PhoneCallBundle(phoneNumber)))
        }
    }

    suspend fun checkAndSendMessage(message: String?, isGenerated: Boolean) {
        // Null and empty messages are treated alike: an error shows and nothing is sent.
        if (message.isNullOrEmpty()) {
            toaster.showError(resStorage.getString(StringResources.msg_hint))
        } else {
            if (!userStorage.loadTop()) {
                // The user has to log in first; the message is sent afterwards from the extra
                appRouter.navigateToScreen(AuthScreen(AuthBundle(181, SendMessageExtra(message, isGenerated), null, false)))
            } else {
                sendMessage(message, isGenerated)
            }
        }
    }

    private fun deactivateAd(adId: Long) {
        presenterScope.launch {
            exceptionsHandler(deactivateAdRequest(this@AdPagePresenter, adId), deactivateAdErrorHandler(this@AdPagePresenter))
        }
    }

    private fun deleteAd(adId: Long) {
        presenterScope.launch {
            exceptionsHandler(deleteAdRequest(this@AdPagePresenter, adId), deleteAdErrorHandler(this@AdPagePresenter))
        }
    }

    fun getAd(): AdModel {
        // Prefers the fully loaded ad once it is present and falls back to the bundle's ad. Either
        // way the bundle's tracking infos replace the ad's own, so tracking stays tied to how the
        // page was opened.
        return fullAd?.copy(trackingInfos = bundle.trackingInfos) ?: bundle.ad.copy(trackingInfos = bundle.trackingInfos)
    }

    suspend fun getExperimentAllPpvIcon() {
        _isAllPpvIconsExperiment.value = experimentsResolver.resolveExperiments().fetchEndOfAdsLimitsTwo()
    }

    fun handleLoginForFavorites(isChecked: Boolean, ad: AdModel) {
        // The page's own ad goes through the page's favorites handler. Any other ad shown on the
        // page is handled by ad.
        if (ad.id == getAd().id) {
            onFavoritesButtonClick(isChecked)
        } else {
            favoritesBtnClick(isChecked, ad)
        }
    }

    private fun handleOptionMenuDialogs() {
        // Delete confirmation dialog
        resultHandler.register(92) { data ->
            if (data is AlertDialogResult && data.status) {
                // A result without an AdIdExtra is dropped silently, as is a dialog that was not
                // confirmed.
                val adDeletingExtra = (data.extra as? AdIdExtra) ?: return@register
                deleteAd(adDeletingExtra.adId)
            }
        }

        // Deactivation dialog
        resultHandler.register(82) { data ->
            if (data is MyAdDeactivationDialogResult) {
                // Unlike deletion, no status flag is checked here. Any deactivation result that
                // carries an ad id deactivates that ad.
                val adDeactivationExtra = (data.extra as? AdIdExtra) ?: return@register
                deactivateAd(adDeactivationExtra.adId)
            }
        }
    }

    private fun handleResult(resultData: Any?) {
        presenterScope.launch { processResult(resultData, this@AdPagePresenter) }
    }

    private fun isCallsAvailable(): Boolean {
        // All three must hold. An ad that is not accepted offers no calls even when a mobile
        // number exists.
        return getAd().isAccepted && getAd().hasMobile() && resolveIntentHelper.isCallsAvailable()
    }
}
