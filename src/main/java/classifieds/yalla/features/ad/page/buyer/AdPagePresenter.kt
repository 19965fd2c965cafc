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
import classifieds.yalla.features.csat.presentation.delegate.BrasaTorItemCallbackDelegate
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
import rating.IsNpsRatingVisibleUseCase
import result.ResultHandler
import toaster.Toaster

/**
 * Buyer ad page presenter. ExtendedContactsDelegate is delegated to businessOperations, and the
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
    private val brasaTorItemCallbackDelegate: BrasaTorItemCallbackDelegate,
    private val googleBannerDoubleClickAnalytics: BannerAnalytics,
    private val experimentsResolver: ExperimentsResolver,
    utpDeliveryDelegate: UtpDeliveryDelegate,
    googleAdBannerDelegate: GoogleAdBannerDelegate,
) : BasePresenter(), BuyerAdPageDelegate, AdActionListener,
    ExtendedContactsDelegate by businessOperations,
    AdPageContactButtonsRenderer.Listener,
    MyAdRejectedStatusRenderer.Listener,
    AdPageReplaceAdInCartRenderer.Listener,
    CsatCallback,
    UtpDeliveryDelegate by utpDeliveryDelegate,
    GoogleAdBannerDelegate by googleAdBannerDelegate {

    // This must be assigned before its first read, or Kotlin throws
    // UninitializedPropertyAccessException.
    lateinit var bundle: AdPageBundle

    // This is null when no pagination job is held.
    private var dispatchPaginationJob: Job? = null

    // This is null while no full ad is held, so every read must handle null.
    private var fullAd: AdModel? = null

    // This starts as true so the first attach can be told apart from later ones.
    private var isFirstAttachView = true

    // -1 can never be a real cart size, so it marks a size that has not been set yet.
    var cartSize = -1

    // Scroll positions are emitted as Ints. Buffering and replay come from the createSharedFlow
    // helper.
    private val scrollStream: MutableSharedFlow<Int> = createSharedFlow()

    // This stays private and mutable so that only this presenter can change it. It starts as
    // false, so collectors see false until it is set.
    private val _isAllPpvIconsExperiment = MutableStateFlow(false)

    // This is the read-only view of the experiment state for outside callers.
    val isAllPpvIconsExperiment: StateFlow<Boolean> = _isAllPpvIconsExperiment

    // Opens the auth flow for favorites and shows favorites operation messages
    val favoritesOperationListener: FavoritesView = object : FavoritesView {
        // The requested checked state and the ad travel inside the auth bundle. With isDialog =
        // false, auth opens as a full screen rather than a dialog.
        override fun navigateToAuth(isChecked: Boolean, ad: AdModel) {
            val authBundle = AuthBundle(171, FavoriteExtra(isChecked, ad), isDialog = false)
            appRouter.navigateTo(AuthScreen(authBundle))
        }

        // A null message is dropped without showing any toast.
        fun showErrorMessage(message: String?) {
            if (message != null) {
                toaster.showError(message)
            }
        }

        // As with errors, a null message shows nothing.
        override fun showInfoMessage(message: String?) {
            if (message != null) {
                toaster.showInfo(message)
            }
        }
    }

    // Fire-and-forget: this returns before the add finishes. The work runs in viewScope, so it is
    // tied to the view's lifetime, and any failure is passed to addToCartFailure.
    private fun addToCart() {
        viewScope.launch {
            exceptionsHandler({ addToCartAction() }, { addToCartFailure(it) })
        }
    }

}
