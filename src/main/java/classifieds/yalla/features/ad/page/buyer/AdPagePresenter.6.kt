package classifieds.yalla.features.ad.page.buyer

import ad.renderer.AdActionListener
import app.csat.render.CsatCallback
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.AdPageReplaceAdInCartItem
import classifieds.yalla.features.ad.page.business.model.ExtendedContactsDelegate
import classifieds.yalla.features.ad.page.buyer.models.AddToCartButtonAction
import classifieds.yalla.features.ad.page.my.AdRejectedInfoLinkStorage
import classifieds.yalla.features.ad.page.my.renderer.MyAdRejectedStatusRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageContactButtonsRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageReplaceAdInCartRenderer
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthScreen
import classifieds.yalla.features.complaint.ad.AdComplaintScreen
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.home.banners.web.presentation.InternalWebBundle
import classifieds.yalla.features.home.banners.web.presentation.InternalWebScreen
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.cart.CartAdReplaceAnalytics
import classifieds.yalla.features.profile.cart.CartAdReplaceBundle
import classifieds.yalla.features.profile.cart.CartAdReplaceScreen
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.ChatAndContactAnalytics
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.AdComplaintBundle
import classifieds.yalla.shared.navigation.bundles.auth.SendCVExtra
import classifieds.yalla.utp_presentation.delegate.UtpDeliveryDelegate
import kotlinx.coroutines.launch

/**
 * Presenter for the buyer's ad page. It handles the page's renderer and delegate callbacks by
 * sending analytics events and navigating through appRouter.
 */
class AdPagePresenter(
        private val adRejectedInfoLinkStorage: AdRejectedInfoLinkStorage,
        internal val appRouter: AppRouter,
        private val userStorage: UserStorage,
        internal val adAnalytics: AdAnalytics,
        internal val contactAnalytics: ChatAndContactAnalytics,
        private val cartAdReplaceAnalytics: CartAdReplaceAnalytics
) :
        BasePresenter<AdPageView>(),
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
     * Must be assigned before any handler that reads bundle.filter or bundle.fromScreen runs, or a
     * lateinit access exception is thrown.
     */
    lateinit var bundle: AdPageBundle

    override fun onAdRejectedLinkClick() {
        viewScope.launch {
            adAnalytics.openAdRejectedLink("ad")
            appRouter.navigateToScreen(InternalWebScreen(InternalWebBundle(adRejectedInfoLinkStorage.getAdRejectedLinkUrl())))
        }
    }

    override fun onAddToCartClick(item: AdPageReplaceAdInCartItem) {
        when (item.buttonAction) {
            AddToCartButtonAction.AddToFavorites -> onFavoritesButtonClick(true)
            // Replace only navigates when limitType is non-null. With a null limit type the click
            // does nothing.
            AddToCartButtonAction.Replace -> item.limitType?.let { type ->
                viewScope.launch {
                    cartAdReplaceAnalytics.onAdPageReplaceAdButtonClick(item.buttonAction, type)
                    appRouter.navigateToScreen(
                            CartAdReplaceScreen(
                                    CartAdReplaceBundle(
                                            adId = ad.id,
                                            cartLimitType = item.limitType
                                    )
                            )
                    )

                }
            }
            // None is a deliberate no-op so the when covers every action.
            AddToCartButtonAction.None -> Unit
            AddToCartButtonAction.TrackingPrice -> onTrackPriceClicked(false)
            // AddToCart and ViewCart share one handler.
            AddToCartButtonAction.AddToCart -> onAddToCartClick()
            AddToCartButtonAction.ViewCart -> onAddToCartClick()
        }
    }

    /**
     * The analytics event is sent before navigating to the seller's items through userIconClick.
     */
    override fun onAllBusinessProfileAdsClicked() {
        adAnalytics.trackAllSellerItems("ad", bundle.filter)
        userIconClick(ad)
    }

    fun onApplyCVClicked(adModel: AdModel, isFromChat: Boolean) {
        viewScope.launch {
            // A signed-in user sends the CV right away. Otherwise the ad goes to the auth screen
            // inside SendCVExtra, full-screen rather than as a dialog.
            if (userStorage.hasUser()) {
                trySendCV(adModel, isFromChat)
            } else {
                appRouter.navigateToScreen(
                        AuthScreen(
                                AuthBundle(
                                        requestCode = 182,
                                        sendCVExtra = SendCVExtra(adModel),
                                        isDialog = false
                                )
                        )
                )
            }
        }
    }

    /**
     * Back always pops to the root and always reports the press as consumed.
     */
    override fun onBackPressed() = appRouter.popToRoot().let { true }

    /**
     * Unlike onCallClicked, this path does not check isCallsAvailable or the phone number before
     * tracking and calling.
     */
    override fun onCallClick() {
        viewScope.launch {
            contactAnalytics.call(
                    screenTitle = "ad",
                    elementTitle = "call",
                    adFields = ad.optFields(),
                    fromScreen = bundle.fromScreen,
                    filter = bundle.filter,
                    sellerStatus = ad.user?.userStatus,
                    isAura = false
            )
            onCallExecute()
        }
    }

    override fun onCallClicked(phone: String?) {
        viewScope.launch {
            // Unavailable calls and a null or empty phone both fall back to the message widget.
            // The call event is tracked only when a call is actually made.
            if (isCallsAvailable()) {
                if (!phone.isNullOrEmpty()) {
                    contactAnalytics.call(
                            screenTitle = "ad",
                            elementTitle = "user",
                            adFields = ad.optFields(),
                            fromScreen = bundle.fromScreen,
                            filter = bundle.filter,
                            sellerStatus = ad.user?.userStatus,
                            isAura = false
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

    override fun onZenroRoClick(item: AdPageReplaceAdInCartItem) {
        viewScope.launch {
            navigateToZenroRo(item)
        }
    }

    fun onComplaintClick() {
        // The keyboard is hidden before leaving for the complaint screen.
        view?.hideKeyboard()
        appRouter.navigateToScreen(AdComplaintScreen(AdComplaintBundle(ad)))
    }
}
