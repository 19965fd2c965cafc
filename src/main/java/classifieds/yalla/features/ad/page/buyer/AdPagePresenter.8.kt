package classifieds.yalla.features.ad.page.buyer

import ad.renderer.AdActionListener
import app.csat.render.CsatCallback
import app.resources2.DrawableIds
import app.resources4.StringResources
import app.screens.OpenWebsiteScreen
import results.ResultHandler
import csat.BrasaTorFeed
import kotlinx.coroutines.launch
import map.location.MapShowLocationScreen
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.ContactButtonsItem
import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import classifieds.yalla.features.ad.page.business.model.ExtendedContactsDelegate
import classifieds.yalla.features.ad.page.imageviewer.ImageViewerBundle
import classifieds.yalla.features.ad.page.imageviewer.ImageViewerScreen
import classifieds.yalla.features.ad.page.my.renderer.MyAdRejectedStatusRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageContactButtonsRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageReplaceAdInCartRenderer
import classifieds.yalla.features.business.bundle.WebsiteBundle
import classifieds.yalla.features.business.contacts.ContactsAnalytics
import classifieds.yalla.features.csat.presentation.delegate.BrasaTorItemCallbackDelegate
import classifieds.yalla.features.messenger.messages.MediaVMMapper
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.features.subscriptions.favorites.FavoritesView
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.ChatAndContactAnalytics
import classifieds.yalla.features.tracking.analytics.CommonAnalytics
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate
import classifieds.yalla.map_presentation.ui.controller.show_location.MapShowLocationBundle
import classifieds.yalla.shared.ClipboardHelper
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.navigation.AppRouter
import com.google.android.gms.maps.model.LatLng

// This is part 8 of 9 of the AdPagePresenter class. It covers the presenter's click handlers
// for favorites, posting, messaging, calls, price tracking, the user's contacts and the map.
// Members used here that other parts declare:
// suspend fun checkAndSendMessage(message: String, isGenerated: Boolean): Any?
// fun getAd(): AdModel
// private fun onCallExecute()
// private fun phoneClickAction(presenter: AdPagePresenter)
// private fun shareAd(element: String)
// fun userIconClick(ad: AdModel)
// private fun onDetailsPhoneClicked(phones: List<ExtendedContacts.Phones>, onePhoneCallback: ClickAction)
class AdPagePresenter(
    override val appRouter: AppRouter,
    private val resultHandler: ResultHandler,
    val favoriteOperations: FavoriteOperations,
    override val resStorage: LocalizedResources,
    private val clipboardHelper: ClipboardHelper,
    override val adAnalytics: AdAnalytics,
    override val contactAnalytics: ChatAndContactAnalytics,
    private val commonAnalytics: CommonAnalytics,
    private val mediaMapper: MediaVMMapper,
    private val contactsAnalytics: ContactsAnalytics,
    private val brasaTorItemCallbackDelegate: BrasaTorItemCallbackDelegate,
    val favoritesOperationListener: FavoritesView
) : BasePresenter(), BuyerAdPageDelegate,
    AdActionListener,
    ExtendedContactsDelegate,
    AdPageContactButtonsRenderer.Listener,
    MyAdRejectedStatusRenderer.Listener,
    AdPageReplaceAdInCartRenderer.Listener,
    CsatCallback,
    UtpDeliveryDelegate, GoogleAdBannerDelegate {

    /**
     * Must be assigned before any handler reads it. onUserClicked and onWidgetCallClick use it,
     * and reading it unset throws UninitializedPropertyAccessException.
     */
    override lateinit var bundle: AdPageBundle

    override fun onBrasaTorClicked(item: BrasaTorFeed, step: Int) =
        brasaTorItemCallbackDelegate.onBrasaTorClicked(item, step)

    override fun onBrasaTorClosed(item: BrasaTorFeed) =
        brasaTorItemCallbackDelegate.onBrasaTorClosed(item)

    override fun onBrasaTorViewed(item: BrasaTorFeed) =
        brasaTorItemCallbackDelegate.onBrasaTorViewed(item)

    override fun onDestroy() {
        super.onDestroy()
        // Released only when the presenter is destroyed, not on view detach, so handlers under
        // these ids stay registered while the view detaches and reattaches.
        resultHandler.unregister(294)
        resultHandler.unregister(611)
        resultHandler.unregister(181)
        resultHandler.unregister(171)
        resultHandler.unregister(182)
        resultHandler.unregister(299)
        resultHandler.unregister(325)
        resultHandler.unregister(592)
    }

    override fun onDetachView() {
        super.onDetachView()
        // Unlike the ids in onDestroy, these two are released every time the view detaches.
        resultHandler.unregister(92)
        resultHandler.unregister(82)
    }

    override fun onDetailsLocationClicked(location: String?) {
        // A null location is ignored, and no copied message is shown.
        location?.let {
            clipboardHelper.copyToClipboard(
                location, resStorage.getString(StringResources.ad_page_address_copied)
            )
        }
    }

    /**
     * Passes the phone list to the overload, with phoneClickAction as its onePhoneCallback.
     */
    override fun onDetailsPhoneClicked(extendedContacts: ExtendedContacts) = onDetailsPhoneClicked(extendedContacts.phones, { phoneClickAction(this) })

    override fun onDetailsWebsiteClicked(extendedContacts: ExtendedContacts) {
        extendedContacts.url?.let { appRouter.openScreen(OpenWebsiteScreen(WebsiteBundle(it))) }
    }

    fun onFavoritesButtonClick(checked: Boolean) {
        // Runs in presenterScope, while the posting, messaging and call handlers use viewScope.
        presenterScope.launch {
            favoriteOperations.handleFavorites(checked, getAd(), favoritesOperationListener, favoritesBlock(this@AdPagePresenter))
        }
    }

    override fun onImageClick(position: Int) {
        (view as AdPageView?)?.hideKeyboard()
        // An ad without images ignores the tap, and position goes to the bundle unchanged.
        if (getAd().hasImage()) {
            val bundle = ImageViewerBundle(position, mediaMapper.mapAdImages(getAd().images), getAd().title)
            appRouter.navigateToScreen(ImageViewerScreen(bundle))
        }
    }

    /**
     * Unlike onMapClicked, this also hides the keyboard and tracks through commonAnalytics. The
     * location here is non-null.
     */
    override fun onMapClick(location: LatLng) {
        commonAnalytics.trackMapScreen("ad")
        (view as AdPageView?)?.hideKeyboard()
        val latitude = location.latitude
        val longitude = location.longitude
        val title = getAd().title
        val bundle = MapShowLocationBundle(title, latitude, longitude)
        appRouter.navigateToScreen(MapShowLocationScreen(bundle))
    }

    override fun onMapClicked(latLng: LatLng?) {
        // A null latLng is ignored. The tap is logged through contactsAnalytics just before
        // navigating.
        latLng?.let {
            val latitude = it.latitude
            val longitude = it.longitude
            val title = getAd().title
            val bundle = MapShowLocationBundle(title, latitude, longitude)
            contactsAnalytics.logMapTap("ad")
            appRouter.navigateToScreen(MapShowLocationScreen(bundle))
        }
    }

    override fun onOpenPostingClick() {
        viewScope.launch {
            // Analytics are sent before navigating, with the ad's rejectedReason attached.
            adAnalytics.openPosting("ad", getAd().rejectedReason)
            appRouter.navigateToPosting(false, "ad")
        }
    }

    override fun onPageElementShareClicked() {
        shareAd("bottom_button")
    }

    override fun onScheduleSwitch() {
        contactsAnalytics.logListTap("ad", getAd().optFields())
    }

    fun onSendGeneratedMessageClick(message: String) {
        viewScope.launch {
            // true marks the message as generated, and the result of the send is discarded.
            checkAndSendMessage(message, true)
        }
    }

    override fun onShareClick() = shareAd("button")

    /**
     * Calls BuyerAdPageDelegate's implementation explicitly, by its qualified super.
     */
    override fun onStartAdViewCampaignClicked() = super<BuyerAdPageDelegate>.onStartAdViewCampaignClicked()

    fun onTrackPriceClicked(checked: Boolean) {
        presenterScope.launch {
            // Same favorites call as onFavoritesButtonClick, but priceTrackBlock also receives the
            // checked state.
            favoriteOperations.handleFavorites(checked, getAd(), favoritesOperationListener, priceTrackBlock(this@AdPagePresenter, checked))
        }
    }

    override fun onUserClicked() {
        adAnalytics.trackUserProfile(
            "tap",
            bundle.filter,
            getAd().user?.userStatus,
            getAd().trackingInfos
        )
        // The profile tap is tracked before userIconClick runs.
        userIconClick(getAd())
    }

    override fun onWhatsAppClicked(extendedContacts: ExtendedContacts) {
        extendedContacts.firstWhatsAppPhone?.let {
            contactsAnalytics.logWhatsAppCall("ad", getAd().businessModel != null, getAd().optFields())
            // WHATS_APP (325) is the dialog's first argument; onDestroy unregisters the same id.
            // The tap is logged before the dialog opens, so it counts even if the user cancels.
            // Without a WhatsApp phone nothing happens.
            val bundle =
                AlertDialogBundle(
                    WHATS_APP, extendedContacts, resStorage.getString(StringResources.pro_account_leave_to_write_whatsapp),
                    resStorage.getString(StringResources.pro_account_leave_to_write_whatsapp_message),
                    DrawableIds.ic_warning,
                    okTextResourceId = resStorage.getString(StringResources.all_dialog_yes),
                    closeTextResourceId = resStorage.getString(StringResources.all_cancel),
                    useClosableOutside = true
                )
            appRouter.navigateToScreen(AlertDialogScreen(bundle))
        }
    }

    fun onWidgetCallClick() {
        viewScope.launch {
            // The call is logged before onCallExecute, with bundle.fromScreen and bundle.filter,
            // so bundle must already be set.
            contactAnalytics.call("ad", "chat", getAd().optFields(), bundle.fromScreen, bundle.filter, getAd().user?.userStatus, false)
            onCallExecute()
        }
    }

    override fun onWriteClick(item: ContactButtonsItem) {
        viewScope.launch {
            writeClickBody(item, this@AdPagePresenter)
        }
    }

    companion object {
        private const val WHATS_APP = 325
    }
}
