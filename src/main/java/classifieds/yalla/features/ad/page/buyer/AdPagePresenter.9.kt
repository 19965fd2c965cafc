package classifieds.yalla.features.ad.page.buyer

import ad.renderer.AdActionListener
import app.alert.screen.AlertListBottomSheetScreen
import app.csat.render.CsatCallback
import app.dispatchers.CoroutineDispatchers
import classifieds.yalla.alert_dialog_presentation.model.AlertListBottomSheetDialogBundle
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.LoadAdPageFeedStateDispatcher
import classifieds.yalla.features.ad.page.ResolveIntentHelper
import classifieds.yalla.features.ad.page.actions.AdActionsReducer
import classifieds.yalla.features.ad.page.business.model.BusinessPhoneNumber
import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import classifieds.yalla.features.ad.page.business.model.ExtendedContactsDelegate
import classifieds.yalla.features.ad.page.buyer.models.BarsVM
import classifieds.yalla.features.ad.page.my.edit.models.MyAdPageLocationVm
import classifieds.yalla.features.ad.page.my.renderer.MyAdRejectedStatusRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageContactButtonsRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageReplaceAdInCartRenderer
import classifieds.yalla.features.business.bundle.BusinessProfilePhoneBundle
import classifieds.yalla.features.business.phones.BusinessPhonesScreen
import classifieds.yalla.features.cart.CartAnalytics
import classifieds.yalla.features.cart.CartScreen
import classifieds.yalla.features.cart.data.CartOperations
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.messenger.template_messages.data.TemplateMessagesOperations
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.profile.seller.SellerProfileScreen
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.AdExtra
import classifieds.yalla.shared.navigation.bundles.SellerProfileBundle
import classifieds.yalla.utp_presentation.delegate.UtpDeliveryDelegate
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The UtpDeliveryDelegate and GoogleAdBannerDelegate members are forwarded to the injected
 * delegates through Kotlin class delegation.
 */
class AdPagePresenter(
    private val utpDelegate: UtpDeliveryDelegate,
    private val googleAdBannerDelegate: GoogleAdBannerDelegate,
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val feedStateDispatcher: LoadAdPageFeedStateDispatcher,
    private val appRouter: AppRouter,
    private val resolveIntentHelper: ResolveIntentHelper,
    private val adAnalytics: AdAnalytics,
    private val templateMessagesOperations: TemplateMessagesOperations,
    private val cartOperations: CartOperations,
    private val cartAnalytics: CartAnalytics,
    private val threadOperations: ThreadOperations,
    private val exoPlayerStateController: ExoPlayerStateController,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val adActionsReducer: AdActionsReducer
) : BasePresenter<AdPageView>(), BuyerAdPageDelegate,
    AdActionListener, ExtendedContactsDelegate, AdPageContactButtonsRenderer.Listener, MyAdRejectedStatusRenderer.Listener, AdPageReplaceAdInCartRenderer.Listener,
    CsatCallback,
    UtpDeliveryDelegate by utpDelegate,
    GoogleAdBannerDelegate by googleAdBannerDelegate {

    /**
     * setBundle must run before onAttachView, openCart or any collector reads bundle, or the
     * lateinit access throws.
     */
    private lateinit var bundle: AdPageBundle

    private var isFirstAttachView = true

    fun openCart() {
        presenterScope.launch {
            cartAnalytics.onCartClick(bundle.filter, getAd().optFields())
            appRouter.navigateToScreen(CartScreen())
        }
    }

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
            sellFasterClickBlock(ad, this@AdPagePresenter)
        }
    }

    fun setBundle(adPageBundle: AdPageBundle) {
        bundle = adPageBundle
    }

    fun setOnSendBtnClick(message: String) {
        viewScope.launch {
            checkAndSendMessage(message, false)
        }
    }

    override fun userIconClick(ad: AdModel) {
        view?.hideKeyboard()

        val bundle = SellerProfileBundle(userId = ad.userId)

        appRouter.navigateToScreen(SellerProfileScreen(bundle))
    }

    override fun onEmailClicked(extendedContacts: ExtendedContacts) {
    }

    override fun onFreePushUpClick(isFreePushUp: Boolean) {
    }

    override fun onSelectCityClick(param: MyAdPageLocationVm) {
    }

    private fun onDetailsPhoneClicked(phones: List<ExtendedContacts.Phones>, onePhoneCallback: (() -> Unit)?) {
        when {
            // The multi-phone check must stay above the plain availability branch, because that
            // branch would also match lists with two or more phones.
            resolveIntentHelper.isCallsAvailable() && phones.size > 1 -> {
                onePhoneCallback?.invoke()
                appRouter.navigateToScreen(
                    BusinessPhonesScreen(
                        BusinessProfilePhoneBundle(
                            phones = phones.map {
                                BusinessPhoneNumber(it.phone)
                            }
                        ),
                    )
                )
            }

            resolveIntentHelper.isCallsAvailable() -> {
                // The callback runs before the number is looked up, so it fires even when there is
                // neither a first phone nor an ad mobile and no call is placed.
                onePhoneCallback?.invoke()
                (phones.firstOrNull()?.phone ?: getAd().mobile)?.let(::callNumber)
            }

            // Without call support, only accepted ads fall back to the message widget; any other
            // ad gets no action.
            getAd().isAccepted -> openMessageWidget()
        }
    }

    override fun onAttachView(view: AdPageView) {
        super.onAttachView(view)

        // These steps repeat on every attach, so the ad analytics session and pagination restart
        // each time the view returns.
        modalCommunicationOperations.saveScreenAndNotify("ad")
        adAnalytics.clearAdSession()
        view.resetPagination()
        view.setShareButtonVisability(getAd().canShare())
        setCartBadge(getAd())
        // flowOn moves only the upstream cart flow to the IO dispatcher; the collector still runs
        // in viewScope.
        viewScope.launch {
            cartOperations.observeCart()
                .flowOn(coroutineDispatchers.io())
                .collect(CartBadgeCollector(this@AdPagePresenter, view))
        }
        viewScope.launch {
            // The filter reads getAd().id and bundle.withButtons on each emission, so updates for
            // other ads, or any update while withButtons is false, are dropped.
            threadOperations.observeThreadUpdates()
                .filter { it.second.adId == getAd().id && bundle.withButtons }
                .flowOn(coroutineDispatchers.io())
                .collect(AdPageChatItemCollector(this@AdPagePresenter))
        }
        view.setBarsVM(
            BarsVM(
                getAd().isDeactivated(),
                false,
                withButtons = true,
                showCommunication = !getAd().hideChat
            )
        )

        // With chat hidden, the call button is neither shown nor hidden and no template messages
        // are loaded.
        if (!getAd().hideChat) {
            if (isCallsAvailable()) {
                view.showCallButton()
            } else {
                view.hideCallButton()
            }


            viewScope.launch {
                templateMessagesOperations
                    .getBuyerMessages(getAd().isApplyJobAvailable)
                    .map(BuyerMessagesMapFlow())
                    .flowOn(coroutineDispatchers.io())
                    .collect(BuyerMessagesCollector(this@AdPagePresenter, view))
            }
        }


        view.checkToolbarFavoriteButton(getAd().isFavorite)

        handleOptionMenuDialogs()

        viewScope.launch {
            feedStateDispatcher
                .feedViewStateStream()
                .collect(FeedViewStateCollector(view, this@AdPagePresenter))
        }

        viewScope.launch {
            exoPlayerStateController.apply {
                // Mute state is forwarded to the view only when request() returns true.
                if (request()) {
                    muteState.collect { state ->
                        view.setMuteState(state)
                    }
                    // Only position ids equal to bundle.filter reset the mute state to the view's
                    // initial value.
                    mutePosId.filter { posId -> posId == bundle.filter }
                        .collect {
                            view.setMuteState(view.getInitialMuteState())
                        }
                }
            }
        }

        // The first attach skips the reload; every later attach of this presenter calls
        // loadAd(true).
        if (isFirstAttachView) {
            isFirstAttachView = false
        } else {
            // Returning to the screen: refresh only the cart limits
            viewScope.launch {
                loadAd(true)
            }
        }
    }

    fun onAddToCartClick() {
        // An ad already in the cart opens the cart instead of being added a second time.
        if (cartOperations.isInCart(getAd().id)) {
            openCart()
        } else {
            addToCart()
        }
    }
}
