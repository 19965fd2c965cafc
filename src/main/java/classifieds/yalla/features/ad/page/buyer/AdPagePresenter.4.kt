package classifieds.yalla.features.ad.page.buyer

import ad.renderer.AdActionListener
import classifieds.yalla.app.AppSession
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.AdViesBannerOperations
import classifieds.yalla.features.ad.page.LoadAdPageFeedStateDispatcher
import classifieds.yalla.features.ad.page.business.model.ExtendedContactsDelegate
import classifieds.yalla.features.ad.page.buyer.models.AdToCartBlock
import classifieds.yalla.features.ad.page.buyer.models.AddToCartButtonAction
import classifieds.yalla.features.ad.page.my.renderer.MyAdRejectedStatusRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageContactButtonsRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageReplaceAdInCartRenderer
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.ChatAndContactAnalytics
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.progress.ProgressDialogBundle
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.ShareBundle
import classifieds.yalla.utp_presentation.delegate.UtpDeliveryDelegate
import app.csat.render.CsatCallback
import extensions.countOrZero
import extensions.idOrZero
import kotlinx.coroutines.launch
import progress.ProgressDialogScreen
import app.resources4.StringResources
import app.screens.ShareScreen

class AdPagePresenter(
    private val feedStateDispatcher: LoadAdPageFeedStateDispatcher,
    private val appRouter: AppRouter,
    private val countryManager: CountryManager,
    private val resStorage: LocalizedResources,
    private val adPageStorage: AdPageStorage,
    private val adViesBannerOperations: AdViesBannerOperations,
    private val adAnalytics: AdAnalytics,
    private val contactAnalytics: ChatAndContactAnalytics,
    private val userStorage: UserStorage,
) : BasePresenter(),
    BuyerAdPageDelegate,
    AdActionListener,
    ExtendedContactsDelegate,
    AdPageContactButtonsRenderer.Listener,
    MyAdRejectedStatusRenderer.Listener,
    AdPageReplaceAdInCartRenderer.Listener,
    CsatCallback,
    UtpDeliveryDelegate,
    GoogleAdBannerDelegate {

    lateinit var bundle: AdPageBundle
    private lateinit var fullAd: AdModel

    private fun sendMessage(message: String?, generated: Boolean) {
        viewScope.launch {
            // Failures go to sendMessageErrorHandler instead of escaping the view scope.
            exceptionsHandler(
                action = { sendMessageAction(message, generated) },
                onError = { sendMessageErrorHandler() }
            )
        }
    }

    internal fun setCartBadge(ad: AdModel) {
        if (!ad.isCartSupport())
            return

        (view as AdPageView?)?.showCart()
    }

    internal suspend fun setCheckedTrackPriceButton(checked: Boolean) {
        // The ad is rebuilt with the new tracking flag before either dispatch below runs.
        fullAd = getAd().toBuilder()
            .setTrackingPrice(checked)
            .build()

        // This snapshot is reused further down to copy the existing cart block.
        val vm = feedStateDispatcher.getAdPageVM()
        val buttonAction = feedStateDispatcher.getAdPageVM()?.adToCartBlock?.buttonAction
        // Only the favorites/price-tracking actions depend on the checkbox. For every other
        // action, including no action, the page is redispatched without an explicit cart block.
        if (buttonAction.run { this == null || this == AddToCartButtonAction.ViewCart || this == AddToCartButtonAction.AddToCart || this == AddToCartButtonAction.Replace || this == AddToCartButtonAction.None }) {
            feedStateDispatcher.dispatchAdPageVM(
                getAd(),
                showAdViewBanner = adViesBannerOperations.showAdViewsBanner(getAd()),
                sortBy = feedStateDispatcher.getFilter().getSortBy() ?: "newest",
                deliveryState = deliveryState.value
            )
            return
        }

        when (buttonAction) {
            AddToCartButtonAction.AddToFavorites, AddToCartButtonAction.TrackingPrice -> {
                // Checked maps to TrackingPrice and unchecked maps to AddToFavorites, so the
                // button follows the checkbox.
                val action =
                    if (checked) AddToCartButtonAction.TrackingPrice else AddToCartButtonAction.AddToFavorites
                val adToCartBlock =
                    vm?.adToCartBlock?.copy(buttonAction = action) ?: AdToCartBlock(buttonAction = action)
                feedStateDispatcher.dispatchAdPageVM(
                    getAd(),
                    showAdViewBanner = adViesBannerOperations.showAdViewsBanner(getAd()),
                    sortBy = feedStateDispatcher.getFilter().getSortBy() ?: "newest",
                    adToCartBlock = adToCartBlock,
                    deliveryState = deliveryState.value
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun shareAd(element: String?) {
        (view as AdPageView?)?.apply {
            // The keyboard is hidden even when the ad cannot be shared.
            hideKeyboard()
            if (getAd().canShare()) {
                // An ad without a URL is skipped silently, with no analytics and no share screen.
                val url = getAd().getUrl() ?: return
                adAnalytics.trackShare("ad", element, "tap", bundle.filter, getAd().optFields())
                appRouter.openScreen(ShareScreen(ShareBundle(url), resStorage))
            }
        }
    }

    internal suspend fun showCartTip() {
        if (!countryManager.isCartSupported())
            return

        val govIdentity = userStorage.govIdentity()
        // Identity is needed only when the user has no government identity and the ad requires
        // one.
        val identityNeeded = govIdentity.not() && getAd().isIdentity()
        // Each variant has its own shown flag, so seeing one popup does not suppress the other.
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

    internal fun trackSentMessages(generated: Boolean) {
        viewScope.launch {
            // Ads without a seller id fall back through idOrZero, so all of them share one
            // counter.
            val id = bundle.ad.user?.id.idOrZero()
            // Messages already sent to this seller during the session
            val sentCount = AppSession.sentMessageCounts[id].countOrZero()
            // A count of 0 means nothing was sent to this seller yet, so 0 gives true and 1 gives
            // false.
            val isFirstMessage = sentCount == 0

            contactAnalytics.trackChatMessage(
                type = "ad",
                element = "chat",
                result = generated,
                isFirstMessage = isFirstMessage,
                optFields = getAd().optFields(),
                fromScreen = bundle.fromScreen,
                filter = bundle.filter,
                userStatus = getAd().user?.userStatus,
                isRequest = false
            )

            // The count is raised only after tracking, so the message just sent is still reported
            // as the first one.
            AppSession.sentMessageCounts[id] = sentCount + 1
        }
    }

}
