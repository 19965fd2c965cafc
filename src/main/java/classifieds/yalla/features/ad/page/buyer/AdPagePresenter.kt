/*
 * Drives the buyer's ad page: it starts from the ad in the bundle, loads the full ad and pushes
 * page states to the feed state dispatcher, whose stream the view collects. Taps from the
 * renderers (contact, cart, favorites, share, options menu, map, images) arrive through the
 * listener overrides and become router navigation, analytics calls or coroutines on viewScope or
 * presenterScope. Screens opened here send their results back through the result handler, keyed by
 * request codes. Those codes are subscribed in onCreate and onAttachView and released in onDestroy
 * and onDetachView. setBundle must run before anything reads the bundle, because getAd, onCreate
 * and onAttachView all depend on it.
 */
package classifieds.yalla.features.ad.page.buyer

import ad.renderer.AdActionListener
import app.banner.BannerAnalytics
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.ad.AdsOperations
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.AdViesBannerOperations
import classifieds.yalla.features.ad.page.LoadAdPageFeedStateDispatcher
import classifieds.yalla.features.ad.page.ResolveIntentHelper
import classifieds.yalla.features.ad.page.actions.AdActionsReducer
import classifieds.yalla.features.ad.page.business.model.ExtendedContactsDelegate
import classifieds.yalla.features.ad.page.callback.AdPageCallBackFormStorage
import classifieds.yalla.features.ad.page.my.AdRejectedInfoLinkStorage
import classifieds.yalla.features.ad.page.my.renderer.MyAdRejectedStatusRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageContactButtonsRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageReplaceAdInCartRenderer
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthScreen
import classifieds.yalla.features.business.contacts.ContactsAnalytics
import classifieds.yalla.features.cart.CartAnalytics
import classifieds.yalla.features.cart.data.CartOperations
import classifieds.yalla.features.csat.presentation.delegate.CsatItemCallbackDelegate
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.messenger.chats.ChatsOperations
import classifieds.yalla.features.messenger.messages.MediaVMMapper
import classifieds.yalla.features.messenger.send_message.SendMessageOperations
import classifieds.yalla.features.messenger.template_messages.data.TemplateMessagesOperations
import classifieds.yalla.features.messenger.trigger_chat.ChatNotifierOperations
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.cart.CartAdReplaceAnalytics
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.features.subscriptions.favorites.FavoritesView
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.ChatAndContactAnalytics
import classifieds.yalla.features.tracking.analytics.CommonAnalytics
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate
import classifieds.yalla.shared.ClipboardHelper
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.createSharedFlow
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.auth.FavoriteExtra
import classifieds.yalla.utp_presentation.delegate.UtpDeliveryDelegate
import app.csat.render.CsatCallback
import dispatchers.CoroutineDispatchers
import experiments.ExperimentsResolver
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nps.IsNpsRatingVisibleUseCase
import results.ResultHandler
import toast.Toaster
import app.resources4.StringResources
import app.screens.PhoneCallCommand
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.ad.page.my.deactivation.bundle.MyAdDeactivationDialogResult
import classifieds.yalla.shared.navigation.bundles.AdIdExtra
import classifieds.yalla.shared.navigation.bundles.PhoneCallBundle
import classifieds.yalla.shared.navigation.bundles.auth.SendMessageExtra
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import app.resources2.DrawableIds
import analytics.events.AttrIds
import screens.WhatsAppWriteScreen
import classifieds.yalla.alert_dialog_presentation.ui.bottom_sheet_list.AlertListBottomSheetDialogResult
import classifieds.yalla.features.ad.page.AdPageReplaceAdInCartItem
import classifieds.yalla.features.ad.page.business.model.BusinessPhoneNumber
import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import classifieds.yalla.features.ad.page.buyer.models.AdPageState
import classifieds.yalla.features.ad.page.my.deactivation.MyAdDeactivationDialogScreen
import classifieds.yalla.features.ad.page.my.deactivation.bundle.MyAdDeactivationDialogBundle
import classifieds.yalla.features.ad.postingv2.edit.EditPostingBundle
import classifieds.yalla.features.ad.postingv2.edit.EditPostingScreen
import classifieds.yalla.features.cv.create.CreateCVBundle
import classifieds.yalla.features.cv.create.CreateCVScreen
import classifieds.yalla.features.profile.cart.limits.CartLimitScreen
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.navigation.bundles.AdExtra
import classifieds.yalla.shared.navigation.bundles.WhatsAppWriteBundle
import com.lalafo.R.id as ActionResIds
import classifieds.yalla.app.AppSession
import classifieds.yalla.features.ad.page.buyer.models.AdToCartBlock
import classifieds.yalla.features.ad.page.buyer.models.AddToCartButtonAction
import classifieds.yalla.shared.dialog.progress.ProgressDialogBundle
import classifieds.yalla.shared.navigation.bundles.ShareBundle
import extensions.toIntOrZero
import extensions.toLongOrZero
import classifieds.yalla.shared.dialog.progress.ProgressDialogScreen
import app.screens.ShareScreen
import android.content.Context
import ads.banner.GoogleAdBannerBagModel
import classifieds.yalla.features.messenger.widget.ChatWidgetBundle
import classifieds.yalla.features.messenger.widget.ChatWidgetScreen
import classifieds.yalla.google_ad_banners.model.GoogleAdBannerUnitIdModel
import kotlinx.coroutines.flow.first
import classifieds.yalla.features.complaint.ad.AdComplaintScreen
import classifieds.yalla.features.home.banners.web.presentation.InternalWebBundle
import classifieds.yalla.features.home.banners.web.presentation.InternalWebScreen
import classifieds.yalla.features.profile.cart.CartAdReplaceBundle
import classifieds.yalla.features.profile.cart.CartAdReplaceScreen
import classifieds.yalla.shared.navigation.bundles.AdComplaintBundle
import classifieds.yalla.shared.navigation.bundles.auth.SendCVExtra
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.addTo
import app.events.AdModelEvent
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import app.subscription.event.WalletBalanceChangedEvent
import app.screens.OpenWebsiteScreen
import csat.CsatFeed
import map.location.MapShowLocationScreen
import classifieds.yalla.features.ad.page.ContactButtonsItem
import classifieds.yalla.features.ad.page.imageviewer.ImageViewerBundle
import classifieds.yalla.features.ad.page.imageviewer.ImageViewerScreen
import classifieds.yalla.features.business.bundle.WebsiteBundle
import classifieds.yalla.map_presentation.ui.controller.show_location.MapShowLocationBundle
import com.google.android.gms.maps.model.LatLng
import app.alert.screen.AlertListBottomSheetScreen
import classifieds.yalla.alert_dialog_presentation.model.AlertListBottomSheetDialogBundle
import classifieds.yalla.features.ad.page.buyer.models.BarsVM
import classifieds.yalla.features.ad.page.my.edit.models.MyAdPageLocationVm
import classifieds.yalla.features.business.bundle.BusinessProfilePhoneBundle
import classifieds.yalla.features.business.phones.BusinessPhonesScreen
import classifieds.yalla.features.cart.CartScreen
import classifieds.yalla.features.profile.seller.SellerProfileScreen
import classifieds.yalla.shared.navigation.bundles.SellerProfileBundle
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Buyer ad page presenter. ExtendedContactsDelegate is implemented here, and the
 * UTP delivery and Google banner delegates are passed in only for delegation, so they are not kept
 * as fields.
 */
class AdPagePresenter @Inject constructor(
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val adRejectedInfoLinkStorage: AdRejectedInfoLinkStorage,
    internal val adOperations: AdOperations,
    internal val adsOperations: AdsOperations,
    internal val feedStateDispatcher: LoadAdPageFeedStateDispatcher,
    internal val appRouter: AppRouter,
    private val resultHandler: ResultHandler,
    internal val favoriteOperations: FavoriteOperations,
    private val userStorage: UserStorage,
    internal val resStorage: LocalizedResources,
    private val chatNotifier: ChatNotifierOperations,
    internal val countryManager: CountryManager,
    private val resolveIntentHelper: ResolveIntentHelper,
    private val clipboardHelper: ClipboardHelper,
    internal val eventBus: EventBus,
    internal val adViesBannerOperations: AdViesBannerOperations,
    internal val adAnalytics: AdAnalytics,
    internal val paymentsAnalytics: PaymentsAnalytics,
    internal val isNpsRatingVisibleUseCase: IsNpsRatingVisibleUseCase,
    internal val contactAnalytics: ChatAndContactAnalytics,
    private val commonAnalytics: CommonAnalytics,
    internal val businessOperations: BusinessOperations,
    internal val adPageStorage: AdPageStorage,
    private val mediaMapper: MediaVMMapper,
    private val contactsAnalytics: ContactsAnalytics,
    internal val sendMessageOperations: SendMessageOperations,
    private val templateMessagesOperations: TemplateMessagesOperations,
    internal val cvSelectionOperations: CVSelectionOperations,
    internal val cartOperations: CartOperations,
    internal val adPageCallBackFormStorage: AdPageCallBackFormStorage,
    internal val cartAnalytics: CartAnalytics,
    internal val chatsOperations: ChatsOperations,
    private val flagResolver: CompositeFlagStateResolver,
    private val coroutineDispatchers: CoroutineDispatchers,
    internal val toaster: Toaster,
    private val adActionsReducer: AdActionsReducer,
    private val cartAdReplaceAnalytics: CartAdReplaceAnalytics,
    private val csatItemCallbackDelegate: CsatItemCallbackDelegate,
    private val googleBannerDoubleClickAnalytics: BannerAnalytics,
    private val experimentsResolver: ExperimentsResolver,
    utpDeliveryDelegate: UtpDeliveryDelegate,
    private val googleAdBannerDelegate: GoogleAdBannerDelegate,
    private val threadOperations: ThreadOperations,
    private val exoPlayerStateController: ExoPlayerStateController,
) : BasePresenter<AdPageView>(), BuyerAdPageDelegate, AdActionListener,
    ExtendedContactsDelegate,
    AdPageContactButtonsRenderer.Listener,
    MyAdRejectedStatusRenderer.Listener,
    AdPageReplaceAdInCartRenderer.Listener,
    CsatCallback,
    UtpDeliveryDelegate by utpDeliveryDelegate,
    GoogleAdBannerDelegate by googleAdBannerDelegate {

    // Set through setBundle; reading it earlier throws, as Kotlin does for any uninitialised
    // lateinit. onCreate swaps it for a copy with openFromNotOpenButton cleared once that flag has
    // been acted on.
    internal lateinit var bundle: AdPageBundle

    // The coroutine in onCreate that runs loadAdPage; it is cancelled before a new one is
    // launched, so only one page load is collected at a time.
    private var dispatchPaginationJob: Job? = null

    // The ad last stored by loadAd or setCheckedTrackPriceButton; while it is null, getAd falls
    // back to the bundle's ad.
    private var fullAd: AdModel? = null

    // Lets onAttachView tell the first attach, which needs no reload, from later returns to the
    // screen, which reload the cart limits.
    private var isFirstAttachView = true

    // Starts at -1, a value no cart count can take, so it marks that no size has been recorded
    // yet.
    var cartSize = -1

    internal val scrollStream: MutableSharedFlow<Int> = createSharedFlow()

    // Mutable backing for the experiment flag; it stays false until getExperimentAllPpvIcon stores
    // the resolved value.
    private val _isAllPpvIconsExperiment = MutableStateFlow(false)

    // Read-only view of the same flow, so callers can observe the flag but only this class writes
    // it.
    val isAllPpvIconsExperiment: StateFlow<Boolean> = _isAllPpvIconsExperiment

    // Opens the auth flow for favorites and shows favorites operation messages
    val favoritesOperationListener: FavoritesView = object : FavoritesView {
        // Uses request code 171, which onCreate routes to handleResult, and FavoriteExtra carries
        // the checked state and the ad so the favorite action can be finished after login.
        override fun navigateToAuth(isChecked: Boolean, ad: AdModel) {
            val authBundle = AuthBundle(171, FavoriteExtra(isChecked, ad), unauthorisedKey = false)
            appRouter.navigateToScreen(AuthScreen(authBundle))
        }

        // A null message is dropped without a toast; showInfoMessage below follows the same rule
        // for info toasts.
        fun showErrorMessage(message: String?) {
            if (message != null) {
                toaster.showError(message)
            }
        }

        override fun showInfoMessage(message: String?) {
            if (message != null) {
                toaster.showInfo(message)
            }
        }
    }

    // exceptionsHandler runs addToCartSuccess and hands any thrown error to addToCartFailure, so a
    // failed add never escapes the coroutine.
    private fun addToCart() {
        viewScope.launch {
            exceptionsHandler({ addToCartSuccess() }, { addToCartFailure(it) })
        }
    }

    // Hides the keyboard, then sends a trigger message to the seller only when loadTop returns
    // true and the NOTIFY_WHEN_CONTACT flag is on. A toast naming the default country appears when
    // a country code is needed, and the dialer opens last in every case.
    private fun callNumber(phoneNumber: String) {
        viewScope.launch {
            view?.hideKeyboard()
            if (userStorage.loadTop() && flagResolver.isEnabled(FeatureFlag.NOTIFY_WHEN_CONTACT)) {
                chatNotifier.sendTriggerMessage(getAd().id, 1)
            }

            if (countryManager.needsCountryCode()) {
                toaster.showToast(resStorage.formatString(StringResources.tell_about_app, countryManager.getDefaultCountry()))
            }

            appRouter.openScreen(PhoneCallCommand(PhoneCallBundle(phoneNumber)))
        }
    }

    // Null or empty text shows the hint error and sends nothing. With text, when loadTop returns
    // false the auth screen opens with code 181 and a SendMessageExtra. onCreate routes that code
    // to handleResult, so the message can be sent after login. Otherwise it is sent at once.
    suspend fun checkAndSendMessage(message: String?, isGenerated: Boolean) {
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

    // Reached from the deactivation dialog result (code 82); errors from deactivateAdFlow go to
    // deactivateAdFailure.
    private fun deactivateAd(adId: Long) {
        presenterScope.launch {
            exceptionsHandler({ deactivateAdFlow(adId) }, { deactivateAdFailure(it) })
        }
    }

    // Reached from the delete confirmation result (code 92); errors from deleteAdFlow go to
    // deleteAdFailure.
    private fun deleteAd(adId: Long) {
        presenterScope.launch {
            exceptionsHandler({ deleteAdFlow(adId) }, { deleteAdFailure(it) })
        }
    }

    // Prefers the loaded fullAd over the bundle's ad and always overwrites trackingInfos with the
    // bundle's. Analytics therefore keep the opener's tracking info even after a reload. Each call
    // returns a new copy, so editing the result does not change fullAd.
    fun getAd(): AdModel {
        return fullAd?.copy(trackingInfos = bundle.trackingInfos) ?: bundle.ad.copy(trackingInfos = bundle.trackingInfos)
    }

    // Suspends while experiments are resolved and stores fetchEndOfAdsLimitsTwo in the backing
    // flow, which isAllPpvIconsExperiment then emits.
    suspend fun getExperimentAllPpvIcon() {
        _isAllPpvIconsExperiment.value = experimentsResolver.resolveExperiments().fetchEndOfAdsLimitsTwo()
    }

    // Called after a favorites login. When the ad is this page's ad, it goes through
    // onFavoritesButtonClick, which uses getAd(); any other ad, such as one from the similar list,
    // goes through favoritesBtnClick with the ad itself.
    fun handleLoginForFavorites(isChecked: Boolean, ad: AdModel) {
        if (ad.id == getAd().id) {
            onFavoritesButtonClick(isChecked)
        } else {
            favoritesBtnClick(isChecked, ad)
        }
    }

    // Registered on every attach and unregistered in onDetachView, so the two dialog handlers live
    // only while a view is attached.
    private fun handleOptionMenuDialogs() {
        // Delete confirmation dialog
        resultHandler.register(92) { data ->
            if (data is AlertDialogResult && data.status) {
                // A confirmed result without an AdIdExtra is ignored, as is any result whose
                // status is false.
                val adDeletingExtra = (data.extra as? AdIdExtra) ?: return@register
                deleteAd(adDeletingExtra.adId)
            }
        }

        // Deactivation dialog
        resultHandler.register(82) { data ->
            if (data is MyAdDeactivationDialogResult) {
                // Any deactivation result is acted on here, with no status check, as long as its
                // extra carries the ad id.
                val adDeactivationExtra = (data.extra as? AdIdExtra) ?: return@register
                deactivateAd(adDeactivationExtra.adId)
            }
        }
    }

    // Shared handler for the auth and cart codes 181, 171, 182 and 611; processResult runs on
    // presenterScope.
    private fun handleResult(resultData: Any?) {
        presenterScope.launch { processResult(resultData) }
    }

    // All three must hold: the ad is accepted, it has a mobile number, and the device can resolve
    // a call intent. onAttachView uses this to show or hide the call button.
    private fun isCallsAvailable(): Boolean {
        return getAd().isAccepted && getAd().hasMobile() && resolveIntentHelper.isCallsAvailable()
    }

    // Stores the fetched ad in fullAd before dispatching, so later getAd calls return it. A full
    // load hands the whole block to setAdPageVM, with the sort type set. A cart-limits-only reload
    // re-dispatches the ad with the new adToCartBlock and a freshly computed banner flag. In both
    // cases a null sortBy falls back to "newest".
    internal suspend fun loadAd(reloadOnlyCartLimits: Boolean): AdPageState {
        val adBlock = adOperations.getAdByIdForAdPage(adModel = getAd(), loadAuthor = false, reloadOnlyCartLimits = reloadOnlyCartLimits)
        fullAd = adBlock.ad

        if (!reloadOnlyCartLimits) {
            feedStateDispatcher.setAdPageVM(
                adBlock.copy(similarSortType = feedStateDispatcher.filter.sortBy ?: "newest"),
                deliveryState.value
            )
        } else {
            feedStateDispatcher.dispatchAdPageVM(
                adBlock.ad,
                showAdViewsBanner = adViesBannerOperations.showAdViewsBanner(ad = adBlock.ad),
                similarSortType = feedStateDispatcher.filter.sortBy ?: "newest",
                adToCartBlock = adBlock.adToCartBlock,
                utpDelivery = deliveryState.value
            )
        }
        return adBlock
    }

    // The analytics section is "chat" when isFromChat is set, else "user_ads", and resumeUploaded
    // is the inverse of createNew. An existing CV goes to the selection screen; otherwise the CV
    // is created on CreateCVScreen, whose bundle also carries the page's tracking infos.
    internal fun navigateToCVs(
        adModel: AdModel,
        createNew: Boolean,
        isFromChat: Boolean
    ) {
        val adId = adModel.id
        val source = if (isFromChat) "chat" else "user_ads"
        adAnalytics.trackApplyJob(
            screen = "ad", section = source, resumeUploaded = !createNew,
            adModel.optFields().copy(trackingInfos = bundle.trackingInfos)
        )
        if (!createNew) appRouter.navigateToScreen(
            classifieds.yalla.features.cv.selection.CVSelectionScreen(
                classifieds.yalla.features.cv.selection.CVSelectionBundle(
                    adId,
                    adModel.optFields(),
                    "ad"
                )
            )
        )
        else appRouter.navigateToScreen(
            CreateCVScreen(
                CreateCVBundle(
                    adId,
                    adModel.optFields().copy(trackingInfos = bundle.trackingInfos),
                    "ad"
                )
            )
        )
    }

    // An unauthenticated user is sent to auth before any tracking, so the limit banner click is
    // recorded only for logged-in users.
    internal suspend fun navigateToCartLimits(item: AdPageReplaceAdInCartItem) {
        if (!userStorage.loadTop()) {
            // 611 is the auth request code; the item is passed on to be handled after login
            val params = AuthBundle(611, item, null, false)
            return appRouter.navigateToScreen(AuthScreen(params))
        }
        cartAdReplaceAnalytics.onLimitBannerClick(addToCartButtonAction = item.buttonAction, cartLimitType = item.limitType)
        return appRouter.navigateToScreen(CartLimitScreen())
    }

    // Passes the business profile phones, or an empty list when the ad has no business model, with
    // no callback; an empty list makes the overload dial the ad's own mobile.
    private fun onCallExecute() {
        onDetailsPhoneClicked(getAd().businessModel?.contacts?.phones ?: listOf(), null)
    }

    // The phone can be shown when the ad offers calls, the same check onCallClicked makes.
    private fun canViewPhone(): Boolean = isCallsAvailable()

    // Called from onCreate when the page is opened with openFromNotOpenButton and calls are
    // possible.
    private fun showPhone() = onCallExecute()

    // The screen that opened the page, "ad" when the opener named none.
    private fun getSource(): String = bundle.fromScreen ?: "ad"

    // Without a phone to show, the seller is reached through the contact widget, credited to source.
    private fun getPaidContactPopup(source: String) = object {
        // Opens the chat widget for the bundle's ad and filter, with the given source as its
        // screen name.
        fun process(adPageBundle: AdPageBundle) = appRouter.navigateToScreen(
            ChatWidgetScreen(ChatWidgetBundle(adPageBundle.ad, source, adPageBundle.filter, true))
        )
    }

    // Request code 82 matches the handler in handleOptionMenuDialogs, and AdIdExtra brings the id
    // back with the result. Missing prices stay null after the Double conversion.
    private fun onDeactivate(ad: AdModel) {
        val bundle = MyAdDeactivationDialogBundle(
            screen = "ad",
            adId = ad.id,
            categoryId = ad.categoryId,
            requestCode = 82,
            extra = AdIdExtra(ad.id),
            price = ad.price?.toDouble(),
            oldPrice = ad.oldPrice?.toDouble()
        )
        appRouter.navigateToScreen(MyAdDeactivationDialogScreen(bundle))
    }

    // Nothing happens when no view is attached; otherwise a confirmation dialog opens with request
    // code 92, which handleOptionMenuDialogs turns into deleteAd.
    private fun onDelete(adId: Long) {
        view?.apply {
            hideKeyboard()
            val bundle = AlertDialogBundle(
                requestCode = 92,
                extra = AdIdExtra(adId),
                iconResId = DrawableIds.ic_warning,
                title = resStorage.getString(StringResources.ad_deletion_title),
                yesButtonTitle = resStorage.getString(StringResources.all_delete),
                noButtonTitle = resStorage.getString(StringResources.all_cancel),
                yesButtonStyle = AttrIds.lalafoRoundPinkCornerButtonStyle,
                noButtonStyle = AttrIds.lalafoRoundGreenCornerButtonStyle,
                showCloseButton = false
            )
            appRouter.navigateToScreen(AlertDialogScreen(bundle))
        }
    }

    // Like onDelete, this only navigates while a view is attached.
    private fun onEdit(adId: Long) {
        view?.apply {
            hideKeyboard()
            appRouter.navigateToScreen(EditPostingScreen(EditPostingBundle(adId)))
        }
    }

    private fun openMessageWidget() {
        view?.openMessageWidget()
    }

    // Errors thrown by sendMessageAction are passed to sendMessageError instead of leaving the
    // coroutine.
    private fun sendMessage(message: String, generated: Boolean) {
        viewScope.launch {
            exceptionsHandler(
                block = { sendMessageAction(message, generated) },
                onError = { sendMessageError(it) }
            )
        }
    }

    // Ads without cart support leave the view untouched; the view cast is nullable, so a detached
    // view is skipped too.
    internal fun setCartBadge(ad: AdModel) {
        if (!ad.isCartSupport())
            return

        (view as AdPageView?)?.showCart()
    }

    // Marks the current ad as favorite or not in fullAd first, so the getAd calls below dispatch
    // the updated ad.
    internal suspend fun setCheckedTrackPriceButton(checked: Boolean) {
        fullAd = getAd().toBuilder()
            .setFavorite(checked)
            .build()

        val vm = feedStateDispatcher.adPageVM
        val buttonAction = feedStateDispatcher.adPageVM?.adToCartBlock?.buttonAction
        // For a null, ViewCart, AddToCart, Replace or None action, the ad is re-dispatched without
        // an adToCartBlock argument, and the method stops.
        if (buttonAction.run { this == null || this == AddToCartButtonAction.ViewCart || this == AddToCartButtonAction.AddToCart || this == AddToCartButtonAction.Replace || this == AddToCartButtonAction.None }) {
            feedStateDispatcher.dispatchAdPageVM(
                getAd(),
                showAdViewsBanner = adViesBannerOperations.showAdViewsBanner(getAd()),
                similarSortType = feedStateDispatcher.filter.sortBy ?: "newest",
                utpDelivery = deliveryState.value
            )
            return
        }

        when (buttonAction) {
            // The two favorite states swap with the check: for example, AddToFavorites with
            // checked = true becomes TrackingPrice, and TrackingPrice with checked = false becomes
            // AddToFavorites. The rest of the existing block is kept, or a new block is made when
            // there is none.
            AddToCartButtonAction.AddToFavorites, AddToCartButtonAction.TrackingPrice -> {
                val action =
                    if (checked) AddToCartButtonAction.TrackingPrice else AddToCartButtonAction.AddToFavorites
                val adToCartBlock =
                    vm?.adToCartBlock?.copy(buttonAction = action) ?: AdToCartBlock(buttonAction = action)
                feedStateDispatcher.dispatchAdPageVM(
                    getAd(),
                    showAdViewsBanner = adViesBannerOperations.showAdViewsBanner(getAd()),
                    similarSortType = feedStateDispatcher.filter.sortBy ?: "newest",
                    adToCartBlock = adToCartBlock,
                    utpDelivery = deliveryState.value
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    // Runs only with an attached view and a shareable ad; an ad without a url returns before
    // tracking. The element names the tapped control, "button" or "bottom_button".
    private fun shareAd(element: String) {
        (view as AdPageView?)?.apply {
            hideKeyboard()
            if (getAd().canShare()) {
                val url = getAd().url ?: return
                adAnalytics.trackShare("ad", element, "tap", bundle.filter, getAd().optFields())
                appRouter.openScreen(ShareScreen(ShareBundle(url), resStorage))
            }
        }
    }

    // Does nothing in countries without cart support.
    internal suspend fun showCartTip() {
        if (!countryManager.isCartSupported())
            return

        val govIdentity = userStorage.govIdentity()
        // Identity is needed when the user has no government identity and the ad requires one. For
        // example, govIdentity false and isIdentity true checks the identity popup flag and shows
        // the tip with true.
        val identityNeeded = govIdentity.not() && getAd().isIdentity
        val shown = if (identityNeeded) {
            adPageStorage.isCartPolandWithIdentityPopupShown()
        } else {
            adPageStorage.isCartPolandPopupShown()
        }
        if (!shown)
            (view as AdPageView?)?.showCartButtonTip(identityNeeded)
    }

    internal fun showProgressDialog() {
        appRouter.navigateToScreen(ProgressDialogScreen(ProgressDialogBundle(StringResources.all_loading, true)))
    }

    // Counts messages per seller id in AppSession, so isFirstMsg is true only while the stored
    // count is zero. Example: the first send reads 0, reports a first message and stores 1; the
    // next send reads 1 and reports false.
    internal fun trackSentMessages(generated: Boolean) {
        viewScope.launch {
            // Ads without a seller id fall back through toLongOrZero, so all of them share one
            // counter.
            val id = bundle.ad.user?.id.toLongOrZero()
            // Messages already sent to this seller during the session
            val sentCount = AppSession.sentMessageCounts[id].toIntOrZero()
            val isFirstMessage = sentCount == 0

            contactAnalytics.sendMessage(
                screen = "ad",
                section = "chat",
                isPrepared = generated,
                isFirstMsg = isFirstMessage,
                optFields = getAd().optFields(),
                fromScreen = bundle.fromScreen,
                filter = bundle.filter,
                userStatus = getAd().user?.userStatus,
                fromChat = false
            )

            // Incremented only after the analytics call, so the event reports the count from
            // before this message.
            AppSession.sentMessageCounts[id] = sentCount + 1
        }
    }

    // Wraps the suspending overload so that failures go to trySendCVError; the id is read before
    // launching.
    private fun trySendCV(adModel: AdModel, isFromChat: Boolean) {
        val adId = adModel.id
        viewScope.launch {
            exceptionsHandler({
                trySendCV(adId, adModel, isFromChat)
            }, {
                trySendCVError(it)
            })
        }
    }

    // Returns early when no view is attached.
    override fun adClick(ad: AdModel) {
        viewScope.launch {
            val view = view ?: return@launch
            view.hideKeyboard()

            val isBusiness = getAd().businessModel == null
            val container = "ad"
            val section = ad.optFields()

            adAnalytics.trackAdListing(isBusiness, false, section, feedStateDispatcher.filter, feedStateDispatcher.adsTotalCount, getAd().user?.userStatus)

            // Another user's ad opens a new buyer page, marked openFromSimilar and credited to
            // "ad". The user's own ad opens the my-ad page. Both take feed and feedId from the
            // first value of the dispatcher's feed view state stream, suspending until one is
            // there.
            if (!ad.isMyAd) {
                appRouter.navigateToScreen(
                    AdPageScreen(
                        AdPageBundle(
                            ad,
                            fromScreen = container,
                            filter = feedStateDispatcher.filter,
                            feed = feedStateDispatcher.feedViewStateStream().first().paginationBundle.meta?.feed,
                            feedId = feedStateDispatcher.feedViewStateStream().first().paginationBundle.meta?.feedId,
                            similarSortType = feedStateDispatcher.filter.sortBy,
                            openFromSimilar = true,
                            trackingInfos = ad.trackingInfos
                        )
                    )
                )
            } else {
                appRouter.navigateToMyAdPage(
                    AdPageBundle(
                        ad,
                        filter = feedStateDispatcher.filter,
                        feed = feedStateDispatcher.feedViewStateStream().first().paginationBundle.meta?.feed,
                        feedId = feedStateDispatcher.feedViewStateStream().first().paginationBundle.meta?.feedId
                    )
                )
            }
        }
    }

    // Same listing event as adClick, with the second argument true for a view instead of false for
    // a click.
    fun adViewed(ad: AdModel) {
        adAnalytics.trackAdListing(getAd().businessModel == null, true, ad.optFields(), feedStateDispatcher.filter, feedStateDispatcher.adsTotalCount, getAd().user?.userStatus)
    }

    override fun adViewsBannerViewed() {
        adAnalytics.trackShowStatistics("ad", feedStateDispatcher.filter, getAd().optFields())
    }

    override fun applyJob(ad: AdModel) = onApplyCVClicked(ad, isFromChat = false)

    // When the ad has a user, that user is copied with the status of this page's ad user; an ad
    // without a user is passed unchanged. The filter copies the dispatcher filter but takes its
    // query from this page's bundle, which is null when the bundle has no filter.
    override fun chatBtnClick(ad: AdModel) {
        view?.hideKeyboard()
        // the ad's user takes the user status of the ad shown on this page
        val withContacts = ad.user?.let { user ->
            ad.copy(user = user.copy(userStatus = getAd().user?.userStatus))
        } ?: ad
        val bundle = ChatWidgetBundle(ad = withContacts, screenName = "ad", filter = feedStateDispatcher.filter.copy(q = this.bundle.filter?.q))
        appRouter.navigateToScreen(ChatWidgetScreen(bundle))
    }

    // Copies the id as text and passes the localized confirmation message along with it.
    override fun copyAdIdToClipboard() {
        clipboardHelper.copyToClipboard(getAd().id.toString(), resStorage.getString(StringResources.ad_page_id_copied))
    }

    // Forwards to the same delegate the class is delegated to, so the result matches the delegated
    // implementation.
    override fun createBanner(context: Context, bannerUnitId: GoogleAdBannerUnitIdModel): GoogleAdBannerBagModel {
        return googleAdBannerDelegate.createBanner(context, bannerUnitId)
    }

    // Only the block is passed to exceptionsHandler; no error callback is given here.
    override fun favoritesBtnClick(isChecked: Boolean, ad: AdModel) {
        presenterScope.launch {
            exceptionsHandler({
                favoritesBtnClickBlock(isChecked, ad)
            })
        }
    }

    // Clears showBanner on the operations object first, then re-dispatches the page with the
    // banner hidden.
    override fun hideAdViewsBanner() {
        adViesBannerOperations.showBanner = false
        viewScope.launch {
            feedStateDispatcher.dispatchAdPageVM(getAd(),
                showAdViewsBanner = false,
                similarSortType = feedStateDispatcher.filter.sortBy ?: "newest",
                utpDelivery = deliveryState.value
            )
        }
    }

    fun hideCartButtonTip(withDescription: Boolean) {
        viewScope.launch { hideCartButtonTipBlock(withDescription) }
    }

    override fun onAdRejectedLinkClick() {
        viewScope.launch {
            adAnalytics.openAdRejectedLink("ad")
            appRouter.navigateToScreen(InternalWebScreen(InternalWebBundle(adRejectedInfoLinkStorage.getAdRejectedLinkUrl())))
        }
    }

    // Replace navigates only when limitType is set, and None does nothing. TrackingPrice removes
    // tracking by passing false. AddToCart and ViewCart both use the no-argument overload, which
    // decides by the cart's contents.
    override fun onAddToCartClick(item: AdPageReplaceAdInCartItem) {
        when (item.buttonAction) {
            AddToCartButtonAction.AddToFavorites -> onFavoritesButtonClick(true)
            AddToCartButtonAction.Replace -> item.limitType?.let { type ->
                viewScope.launch {
                    cartAdReplaceAnalytics.onAdPageReplaceAdButtonClick(item.buttonAction, type)
                    appRouter.navigateToScreen(
                            CartAdReplaceScreen(
                                    CartAdReplaceBundle(
                                            adId = getAd().id,
                                            limitType = item.limitType
                                    )
                            )
                    )

                }
            }
            AddToCartButtonAction.None -> Unit
            AddToCartButtonAction.TrackingPrice -> onTrackPriceClicked(false)
            AddToCartButtonAction.AddToCart -> onAddToCartClick()
            AddToCartButtonAction.ViewCart -> onAddToCartClick()
        }
    }

    override fun onAllBusinessProfileAdsClicked() {
        adAnalytics.trackAllSellerItems("ad", bundle.filter)
        userIconClick(getAd())
    }

    // Checks hasUser, unlike the message and cart paths that use loadTop. Without a user, auth
    // opens with code 182 and a SendCVExtra, and onCreate routes that code to handleResult.
    fun onApplyCVClicked(adModel: AdModel, isFromChat: Boolean) {
        viewScope.launch {
            if (userStorage.hasUser()) {
                trySendCV(adModel, isFromChat)
            } else {
                appRouter.navigateToScreen(
                        AuthScreen(
                                AuthBundle(
                                        requestCode = 182,
                                        extra = SendCVExtra(adModel),
                                        unauthorisedKey = false
                                )
                        )
                )
            }
        }
    }

    // Pops the whole back stack to the root and always returns true, so the back press is
    // consumed.
    override fun onBackPressed() = appRouter.popToRoot().let { true }

    // Tracked with section "call"; onCallExecute then decides whether to dial, list phones or open
    // the message widget.
    override fun onCallClick() {
        viewScope.launch {
            contactAnalytics.call(
                    screen = "ad",
                    section = "call",
                    optFields = getAd().optFields(),
                    fromScreen = bundle.fromScreen,
                    filter = bundle.filter,
                    userStatus = getAd().user?.userStatus,
                    fromChat = false
            )
            onCallExecute()
        }
    }

    // The phone argument only picks the branch and is not dialled: with calls available and a
    // non-empty phone, the call is tracked and onCallExecute chooses the number. Every other case
    // opens the message widget.
    override fun onCallClicked(phone: String?) {
        viewScope.launch {
            if (isCallsAvailable()) {
                if (!phone.isNullOrEmpty()) {
                    contactAnalytics.call(
                            screen = "ad",
                            section = "user",
                            optFields = getAd().optFields(),
                            fromScreen = bundle.fromScreen,
                            filter = bundle.filter,
                            userStatus = getAd().user?.userStatus,
                            fromChat = false
                    )
                    onCallExecute()
                } else {
                    openMessageWidget()
                }
            } else {
                openMessageWidget()
            }
        }
    }

    override fun onCartLimitsClick(item: AdPageReplaceAdInCartItem) {
        viewScope.launch {
            navigateToCartLimits(item)
        }
    }

    fun onComplaintClick() {
        view?.hideKeyboard()
        appRouter.navigateToScreen(AdComplaintScreen(AdComplaintBundle(getAd())))
    }

    // Sets up state that outlives views: UTP delivery, the csat dispatcher, router subscription,
    // result subscriptions for the auth and dialog codes, event streams and the page load job.
    override fun onCreate() {
        super.onCreate()

        // Fetch UTP delivery only when the country check passes
        presenterScope.launch {
            if (countryManager.isUtpCountry())
                getUtpDelivery()
        }

        with(csatItemCallbackDelegate) {
            setFeedDispatcher(feedStateDispatcher)
        }

        addTo(presenterSubsScope2, modalCommunicationOperations.subscribeRouter(appRouter))

        // A page opened with openFromNotOpenButton shows the phone when calls are possible, or
        // else the chat widget. The flag is then cleared, so the same bundle does not repeat this.
        // The empty error handler swallows any failure here.
        presenterScope.launch {
            exceptionsHandler({
                if (bundle.openFromNotOpenButton) {
                    canViewPhone().let { canViewPhone ->
                        if (canViewPhone) {
                            showPhone()
                        } else {
                            getPaidContactPopup(getSource()).process(bundle)
                        }
                    }
                    bundle = bundle.copy(openFromNotOpenButton = false)
                }
            }, {})
        }

        // Codes subscribed here are released in onDestroy, so these handlers last for the
        // presenter's lifetime.
        resultHandler.apply {
            subscribe(181, ::handleResult)
            subscribe(171, ::handleResult)
            subscribe(182, ::handleResult)
            subscribe(611, ::handleResult)
            subscribe<AlertListBottomSheetDialogResult>(617) { onCreateActionSelected(this@AdPagePresenter, it) }
            subscribe(299) { onCreatePhoneSelected(this@AdPagePresenter, it) }
            // The similar-ads sort from the bundle becomes the dispatcher's filter; later reads of
            // filter.sortBy fall back to "newest" when it is null.
            feedStateDispatcher.filter = FilterModel(sortBy = bundle.similarSortType)
            subscribe(WHATS_APP) { onCreateWhatsAppSelected(this@AdPagePresenter, it) }
            subscribe<AlertDialogResult>(592) { onCreateSendMessageConfirmed(this@AdPagePresenter, it) }
        }

        // Publishes a first state from the bundle's ad, with the cart action set to None, so the
        // page can render before loadAd returns the full ad.
        presenterScope.launch {
            if (getAd().isApplyJobAvailable()) {
                adAnalytics.onApplyJobViewedFromFeeds("ad", "chat", getAd().optFields())
                adAnalytics.onApplyJobViewedFromFeeds("ad", "user_ads", getAd().optFields())
            }
            feedStateDispatcher.setAdPageVM(
                AdPageState(
                    ad = getAd(),
                    showAdViewsBanner = adViesBannerOperations.showAdViewsBanner(getAd()),
                    similarSortType = feedStateDispatcher.filter.sortBy ?: "newest",
                    adToCartBlock = AdToCartBlock(
                        buttonAction = AddToCartButtonAction.None
                    ),
                ),
                deliveryState.value,
            )
        }

        // The flowOf branch emits one WalletBalanceChangedEvent at once, so loadAdPage gets at
        // least one emission. Each account configuration reload resets the page to Init before it
        // passes on.
        val skeletonStream = merge(
            flowOf(WalletBalanceChangedEvent()),
            eventBus.observe(QueueRegistry.register("ACCOUNT_CONFIGURATION_CHANGED_EVENT", ReloadAction::class.java))
                .onEach {
                    feedStateDispatcher.dispatchState(AdPageViewState.Init())
                }
        )

        // Only ReloadAction items from the favorites queue pass the filter to the dispatcher.
        val favoritesChangedStream = eventBus.observe(QueueRegistry.register("FAVORITES_CHANGED", ReloadAction::class.java)).filterIsInstance<ReloadAction>()

        // Only AdModelEvent items from the my-ads queue are forwarded.
        val myAdsChangedStream = eventBus.observe(QueueRegistry.register("MY_ADS_CHANGED", AdModelEvent::class.java)).filterIsInstance<AdModelEvent>()
        presenterScope.launch {
            feedStateDispatcher.dispatchFavoritesChangedStream(favoritesChangedStream, deliveryState.value)
        }
        presenterScope.launch {
            feedStateDispatcher.dispatchMyAdsChangedStream(myAdsChangedStream)
        }

        // Cancelled before relaunching, so a repeated onCreate never leaves two page loads
        // collecting.
        dispatchPaginationJob?.cancel()
        dispatchPaginationJob = presenterScope.launch {
            exceptionsHandler({
                loadAdPage(skeletonStream)
            }, {
                // When loading fails, the page falls back to the Init state.
                feedStateDispatcher.dispatchState(AdPageViewState.Init())
            })
        }
    }

    // The three csat callbacks are passed straight to the csat delegate, which onCreate wired to
    // the feed dispatcher.
    override fun onCsatClicked(item: CsatFeed, step: Int) =
        csatItemCallbackDelegate.onCsatClicked(item, step)

    override fun onCsatClosed(item: CsatFeed) =
        csatItemCallbackDelegate.onCsatClosed(item)

    override fun onCsatViewed(item: CsatFeed) =
        csatItemCallbackDelegate.onCsatViewed(item)

    // Releases every code subscribed in onCreate; 92 and 82 are left to onDetachView, which pairs
    // with onAttachView.
    override fun onDestroy() {
        super.onDestroy()
        resultHandler.unregister(617)
        resultHandler.unregister(611)
        resultHandler.unregister(181)
        resultHandler.unregister(171)
        resultHandler.unregister(182)
        resultHandler.unregister(299)
        resultHandler.unregister(WHATS_APP)
        resultHandler.unregister(592)
    }

    // Pairs with handleOptionMenuDialogs, called on each attach.
    override fun onDetachView() {
        super.onDetachView()
        resultHandler.unregister(92)
        resultHandler.unregister(82)
    }

    // A null location is ignored; otherwise the address goes to the clipboard with a confirmation
    // message.
    override fun onDetailsLocationClicked(location: String?) {
        location?.let {
            clipboardHelper.copyToClipboard(
                location, resStorage.getString(StringResources.ad_page_address_copied)
            )
        }
    }

    /**
     * Passes the phone list to the overload, with trackPhoneDetailsClick as its onePhoneCallback.
     */
    override fun onDetailsPhoneClicked(extendedContacts: ExtendedContacts) = onDetailsPhoneClicked(extendedContacts.phones, { trackPhoneDetailsClick(this) })

    // A missing url does nothing.
    override fun onDetailsWebsiteClicked(extendedContacts: ExtendedContacts) {
        extendedContacts.url?.let { appRouter.openScreen(OpenWebsiteScreen(WebsiteBundle(it))) }
    }

    // handleFavorites gets the listener for auth redirects and messages, and favoritesBlock
    // receives the outcome for this page's ad.
    fun onFavoritesButtonClick(checked: Boolean) {
        presenterScope.launch {
            favoriteOperations.handleFavorites(checked, getAd(), favoritesOperationListener) { favoritesBlock(it) }
        }
    }

    // Ads without images ignore the tap; the tapped position becomes the viewer's starting index.
    override fun onImageClick(position: Int) {
        (view as AdPageView?)?.hideKeyboard()
        if (getAd().hasImage()) {
            val bundle = ImageViewerBundle(position, mediaMapper.mapAdImages(getAd().images), getAd().title)
            appRouter.navigateToScreen(ImageViewerScreen(bundle))
        }
    }

    // Logged through commonAnalytics and hides the keyboard, unlike onMapClicked below.
    override fun onMapClick(location: LatLng) {
        commonAnalytics.trackMapScreen("ad")
        (view as AdPageView?)?.hideKeyboard()
        val latitude = location.latitude
        val longitude = location.longitude
        val title = getAd().title
        val bundle = MapShowLocationBundle(title, latitude, longitude)
        appRouter.navigateToScreen(MapShowLocationScreen(bundle))
    }

    // A null position is ignored; the tap is logged through contactsAnalytics, and the keyboard is
    // left as it is.
    override fun onMapClicked(latLng: LatLng?) {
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
            adAnalytics.openPosting("ad", getAd().rejectedReason)
            appRouter.navigateToPosting(false, "ad")
        }
    }

    // "bottom_button" separates this share source from the toolbar's "button".
    override fun onPageElementShareClicked() {
        shareAd("bottom_button")
    }

    override fun onScheduleSwitch() {
        contactsAnalytics.logListTap("ad", getAd().optFields())
    }

    // Marks the text as generated; setOnSendBtnClick sends typed text with false.
    fun onSendGeneratedMessageClick(message: String) {
        viewScope.launch {
            checkAndSendMessage(message, true)
        }
    }

    override fun onShareClick() = shareAd("button")

    // Picks the default body from BuyerAdPageDelegate explicitly among the supertypes.
    override fun onStartAdViewCampaignClicked() = super<BuyerAdPageDelegate>.onStartAdViewCampaignClicked()

    // Unlike onFavoritesButtonClick, the callback ignores the outcome and passes the requested
    // checked state to priceTrackBlock.
    fun onTrackPriceClicked(checked: Boolean) {
        presenterScope.launch {
            favoriteOperations.handleFavorites(checked, getAd(), favoritesOperationListener) { priceTrackBlock(checked) }
        }
    }

    override fun onUserClicked() {
        adAnalytics.trackUserProfile(
            "tap",
            bundle.filter,
            getAd().user?.userStatus,
            getAd().trackingInfos
        )
        userIconClick(getAd())
    }

    // Runs only when the contacts have a WhatsApp phone. The dialog carries the contacts as its
    // extra, under request code WHATS_APP, so onCreateWhatsAppSelected can read the phone back.
    override fun onWhatsAppClicked(extendedContacts: ExtendedContacts) {
        extendedContacts.firstWhatsAppPhone?.let {
            contactsAnalytics.logWhatsAppCall("ad", getAd().businessModel != null, getAd().optFields())
            val bundle =
                AlertDialogBundle(
                    WHATS_APP, extendedContacts, resStorage.getString(StringResources.pro_account_leave_to_write_whatsapp),
                    resStorage.getString(StringResources.pro_account_leave_to_write_whatsapp_message),
                    DrawableIds.ic_warning,
                    yesButtonTitle = resStorage.getString(StringResources.all_dialog_yes),
                    noButtonTitle = resStorage.getString(StringResources.all_cancel),
                    isCancelable = true
                )
            appRouter.navigateToScreen(AlertDialogScreen(bundle))
        }
    }

    fun onWidgetCallClick() {
        viewScope.launch {
            // Positional arguments in the same order as the named ones in onCallClick, with
            // section "chat" and fromChat false.
            contactAnalytics.call("ad", "chat", getAd().optFields(), bundle.fromScreen, bundle.filter, getAd().user?.userStatus, false)
            onCallExecute()
        }
    }

    override fun onWriteClick(item: ContactButtonsItem) {
        viewScope.launch {
            writeClickBody(item)
        }
    }

    fun openCart() {
        presenterScope.launch {
            cartAnalytics.onCartClick(bundle.filter, getAd().optFields())
            appRouter.navigateToScreen(CartScreen())
        }
    }

    // Menu items come from the actions reducer for the given ad; code 617 brings the chosen item
    // to onCreateActionSelected.
    override fun optionsClick(ad: AdModel) {
        view?.hideKeyboard()

        val menuItems = adActionsReducer.reduce(ad)

        appRouter.navigateToScreen(
            AlertListBottomSheetScreen(
                AlertListBottomSheetDialogBundle(
                    AdExtra(ad),
                    617,
                    menuItems
                )
            )
        )
    }

    override fun sellFasterClick(ad: AdModel) {
        viewScope.launch {
            sellFasterClickBlock(ad)
        }
    }

    // Must be called before onCreate or any method that reads the bundle.
    fun setBundle(adPageBundle: AdPageBundle) {
        bundle = adPageBundle
    }

    fun setOnSendBtnClick(message: String) {
        viewScope.launch {
            checkAndSendMessage(message, false)
        }
    }

    // Opens the seller profile by the ad's userId, which may differ from this page's ad when a
    // similar ad is passed.
    override fun userIconClick(ad: AdModel) {
        view?.hideKeyboard()

        val bundle = SellerProfileBundle(userId = ad.userId)

        appRouter.navigateToScreen(SellerProfileScreen(bundle))
    }

    // Listener methods with empty bodies; these taps have no effect on this page.
    override fun onEmailClicked(extendedContacts: ExtendedContacts) {
    }

    override fun onFreePushUpClick(isFreePushUp: Boolean) {
    }

    override fun onSelectCityClick(param: MyAdPageLocationVm) {
    }

    // Two or more phones with calls possible open the phone list. One or none dials the first
    // phone, or the ad's mobile when the list is empty, and nothing happens when both are missing.
    // Without calls, an accepted ad opens the message widget, and any other ad does nothing. The
    // callback runs only in the two call branches.
    private fun onDetailsPhoneClicked(phones: List<ExtendedContacts.Phones>, onePhoneCallback: (() -> Unit)?) {
        when {
            resolveIntentHelper.isCallsAvailable() && phones.size > 1 -> {
                onePhoneCallback?.invoke()
                appRouter.navigateToScreen(
                    BusinessPhonesScreen(
                        BusinessProfilePhoneBundle(
                            data = phones.map {
                                BusinessPhoneNumber(it.phone)
                            }
                        ),
                    )
                )
            }

            resolveIntentHelper.isCallsAvailable() -> {
                onePhoneCallback?.invoke()
                (phones.firstOrNull()?.phone ?: getAd().mobile)?.let(::callNumber)
            }

            getAd().isAccepted -> openMessageWidget()
        }
    }

    // Sets up everything tied to one view: screen notification, session reset, cart and thread
    // observers, the bars, call button, template messages, the feed state collector, mute state
    // and the option dialog handlers.
    override fun onAttachView(view: AdPageView) {
        super.onAttachView(view)

        modalCommunicationOperations.saveScreenAndNotify("ad")
        adAnalytics.clearAdSession()
        view.resetPagination()
        view.setShareButtonVisability(getAd().canShare())
        setCartBadge(getAd())
        viewScope.launch {
            cartOperations.observeCart()
                .flowOn(coroutineDispatchers.io())
                .collect(CartSizeCollector(this@AdPagePresenter, view))
        }
        viewScope.launch {
            // Keeps only thread updates for this page's ad, and only when the bundle asks for
            // buttons.
            threadOperations.observeThreadUpdates()
                .filter { it.second.adId == getAd().id && bundle.withButtons }
                .flowOn(coroutineDispatchers.io())
                .collect(AdPageChatItemCollector(this@AdPagePresenter))
        }
        view.setBarsVM(
            BarsVM(
                getAd().isDeactivated,
                false,
                isScrollingUp = true,
                isSendMessageEnable = !getAd().hideChat
            )
        )

        // When chat is hidden, the call button is left as it is and template messages are never
        // loaded.
        if (!getAd().hideChat) {
            if (isCallsAvailable()) {
                view.showCallButton()
            } else {
                view.hideCallButton()
            }

            viewScope.launch {
                AdPagePresenterOnAttachView3MapFlow(templateMessagesOperations
                    .getBuyerMessages(getAd().isApplyJobAvailable()))
                    .flowOn(coroutineDispatchers.io())
                    .collect(TemplateMessagesCollector(this@AdPagePresenter, view))
            }
        }

        view.checkToolbarFavoriteButton(getAd().isFavorite)

        handleOptionMenuDialogs()

        viewScope.launch {
            feedStateDispatcher
                .feedViewStateStream()
                .collect(AdPagePresenterOnAttachView4Collector(view, this@AdPagePresenter))
        }

        // request() gates mute handling. muteState is collected in its own coroutine because
        // collect suspends, and mutePosId has to be collected alongside it.
        viewScope.launch {
            exoPlayerStateController.apply {
                if (request()) {
                    viewScope.launch {
                        muteState.collect { state ->
                            view.setMuteState(state)
                        }
                    }
                    mutePosId.filter { posId -> posId == bundle.filter }
                        .collect {
                            view.setMuteState(view.getInitialMuteState())
                        }
                }
            }
        }

        // The first attach relies on onCreate's load; each later attach reloads only the cart
        // limits.
        if (isFirstAttachView) {
            isFirstAttachView = false
        } else {
            // Returning to the screen: refresh only the cart limits
            viewScope.launch {
                loadAd(true)
            }
        }
    }

    // An ad already in the cart opens the cart instead of adding it again.
    fun onAddToCartClick() {
        if (cartOperations.containsInCart(getAd().id)) {
            openCart()
        } else {
            addToCart()
        }
    }

    companion object {
        /**
         * Request code shared by the WhatsApp dialog in onWhatsAppClicked and its subscription in
         * onCreate.
         */
        private const val WHATS_APP = 325

        /**
         * The code 299 result is expected to be a BusinessPhoneNumber; its formatted phone is
         * dialled through callNumber.
         */
        private fun onCreatePhoneSelected(presenter: AdPagePresenter, result: Any?) {
            result as BusinessPhoneNumber
            presenter.callNumber(result.formattedPhone)
        }



        /**
         * Contacts without a WhatsApp phone return early; WhatsApp opens only when the dialog was
         * confirmed.
         */
        private fun onCreateWhatsAppSelected(presenter: AdPagePresenter, result: Any?) {
            result as AlertDialogResult
            val phone = (result.extra as ExtendedContacts).firstWhatsAppPhone ?: return
            if (result.status)
                presenter.appRouter.openScreen(
                    WhatsAppWriteScreen(WhatsAppWriteBundle(phone))
                )
        }

        /**
         * Passed as the one-phone callback, so it logs only when a call is actually placed or the
         * phone list opens.
         */
        private fun trackPhoneDetailsClick(presenter: AdPagePresenter) {

            presenter.contactsAnalytics.logCall(
                screen = "ad",
                optFields = presenter.getAd().optFields(),
                model = presenter.bundle.filter,
                userStatus = presenter.getAd().user?.userStatus
            )
        }

        /**
         * Sends only on a confirmed dialog whose extra is a SendMessageExtra; any other result is
         * ignored.
         */
        private fun onCreateSendMessageConfirmed(
            presenter: AdPagePresenter,
            resultData: AlertDialogResult
        ) {
            val extra = resultData.extra
            if (resultData.status && extra is SendMessageExtra)
                presenter.presenterScope.launch { presenter.sendMessageFromExtra(extra) }
        }

        /**
         * The extra carries the ad the menu was opened for. Ids other than edit, deactivate and
         * delete fall through with no effect.
         */
        private fun onCreateActionSelected(
            presenter: AdPagePresenter,
            data: AlertListBottomSheetDialogResult
        ) {
            val bundle = (data.extra as AdExtra)
            val adModel = bundle.ad
            val selectedActionId = data.selectedItem.id
            when (selectedActionId) {
                ActionResIds.action_edit -> presenter.onEdit(adModel.id)
                ActionResIds.action_deactivate -> presenter.onDeactivate(adModel)
                ActionResIds.action_delete -> presenter.onDelete(adModel.id)
            }
        }
    }
}
