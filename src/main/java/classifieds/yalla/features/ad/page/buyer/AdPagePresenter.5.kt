package classifieds.yalla.features.ad.page.buyer

import ad.renderer.AdActionListener
import android.content.Context
import ads.banner.GoogleAdBannerBagModel
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.AdViesBannerOperations
import classifieds.yalla.features.ad.page.LoadAdPageFeedStateDispatcher
import classifieds.yalla.features.ad.page.business.model.ExtendedContactsDelegate
import classifieds.yalla.features.ad.page.my.renderer.MyAdRejectedStatusRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageContactButtonsRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageReplaceAdInCartRenderer
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.messenger.widget.ChatWidgetBundle
import classifieds.yalla.features.messenger.widget.ChatWidgetScreen
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate
import classifieds.yalla.google_ad_banners.model.GoogleAdBannerUnitIdModel
import classifieds.yalla.shared.ClipboardHelper
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.utp_presentation.delegate.UtpDeliveryDelegate
import app.csat.render.CsatCallback
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.resources4.StringResources

/**
 * Presenter for the buyer's ad page. It implements several renderer listeners and delegates
 * itself, and forwards banner creation to the injected googleAdBannerDelegate.
 */
class AdPagePresenter(
    internal val feedStateDispatcher: LoadAdPageFeedStateDispatcher,
    internal val appRouter: AppRouter,
    internal val resStorage: LocalizedResources,
    private val clipboardHelper: ClipboardHelper,
    internal val adViesBannerOperations: AdViesBannerOperations,
    internal val adAnalytics: AdAnalytics,
    private val googleAdBannerDelegate: GoogleAdBannerDelegate,
    val scrollStream: MutableSharedFlow<Int>,
    val isAllPpvIconsExperiment: StateFlow<Boolean>,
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
     * Must be assigned before chatBtnClick runs, which reads bundle.filter; an unset lateinit
     * throws on access.
     */
    lateinit var bundle: AdPageBundle

    private fun trySendCV(adModel: AdModel, isFromChat: Boolean) {
        // The id is read before launching, so the coroutine uses the id the model had at click
        // time.
        val adId = adModel.id
        viewScope.launch {
            // Any failure in the block goes to trySendCVErrorHandler instead of escaping
            // viewScope.
            exceptionsHandler({
                trySendCVBlock(adId, adModel, isFromChat)
            }, {
                trySendCVErrorHandler()
            })
        }
    }

    override fun adClick(ad: AdModel) {
        viewScope.launch {
            // If no view is attached, nothing is tracked and no navigation happens.
            val view = getView() ?: return@launch
            view.hideKeyboard()

            // Both isBusiness and the user status are read from this page's ad, not from the
            // clicked ad.
            val isBusiness = getAd().businessModel == null
            val container = "ad"
            val section = ad.optFields()

            // This is the same call as in adViewed, except the second argument is false here and
            // true there.
            adAnalytics.trackAdListing(isBusiness, false, section, feedStateDispatcher.getFilter(), feedStateDispatcher.getAdsTotalCount(), getAd().user?.userStatus)

            // A user's own ads open the my-ad page, with no container, sortBy or tracking infos in
            // the bundle.
            if (!ad.isMyAd) {
                appRouter.navigateToScreen(
                    AdPageScreen(
                        AdPageBundle(
                            ad,
                            container = container,
                            filter = feedStateDispatcher.getFilter(),
                            paginationMeta = feedStateDispatcher.feedViewStateStream().first().paginationBundle.paginationMeta?.feed,
                            paginationMetaFeedId = feedStateDispatcher.feedViewStateStream().first().paginationBundle.paginationMeta?.feedId,
                            sortBy = feedStateDispatcher.getFilter().sortBy,
                            isNextPageLoadable = true,
                            trackingInfos = ad.trackingInfos
                        )
                    )
                )
            } else {
                appRouter.navigateToMyAdPage(
                    AdPageBundle(
                        ad,
                        filter = feedStateDispatcher.getFilter(),
                        paginationMeta = feedStateDispatcher.feedViewStateStream().first().paginationBundle.paginationMeta?.feed,
                        paginationMetaFeedId = feedStateDispatcher.feedViewStateStream().first().paginationBundle.paginationMeta?.feedId
                    )
                )
            }
        }
    }

    fun adViewed(ad: AdModel) {
        adAnalytics.trackAdListing(getAd().businessModel == null, true, ad.optFields(), feedStateDispatcher.getFilter(), feedStateDispatcher.getAdsTotalCount(), getAd().user?.userStatus)
    }

    override fun adViewsBannerViewed() {
        adAnalytics.trackStatisticsView("ad", feedStateDispatcher.getFilter(), getAd().optFields())
    }

    override fun applyJob(ad: AdModel) = onApplyCVClicked(ad, isFromChat = false)

    override fun chatBtnClick(ad: AdModel) {
        getView()?.hideKeyboard()
        // the ad's user takes the user status of the ad shown on this page
        val withContacts = ad.user?.let { user ->
            ad.copy(user = user.copy(userStatus = getAd().user?.userStatus))
        } ?: ad
        // The search query comes from this page's bundle filter and is null when that filter is
        // null.
        val bundle = ChatWidgetBundle(ad = withContacts, container = "ad", filter = feedStateDispatcher.getFilter().copy(q = this.bundle.filter?.q))
        appRouter.navigateToScreen(ChatWidgetScreen(bundle))
    }

    override fun copyAdIdToClipboard() {
        clipboardHelper.copyToClipboard(getAd().id.toString(), resStorage.getString(StringResources.ad_page_id_copied))
    }

    override fun createBanner(context: Context, bannerUnitId: GoogleAdBannerUnitIdModel): GoogleAdBannerBagModel {
        return googleAdBannerDelegate.createBanner(context, bannerUnitId)
    }

    override fun favoritesBtnClick(isChecked: Boolean, ad: AdModel) {
        presenterScope.launch {
            // No error callback is passed, unlike trySendCV.
            exceptionsHandler({
                favoritesBtnClickBlock(isChecked, ad)
            })
        }
    }

    override fun hideAdViewsBanner() {
        // Cleared before launching, so the flag is already off even if viewScope is cancelled
        // before the dispatch runs.
        adViesBannerOperations.showBanner = false
        viewScope.launch {
            // sortBy falls back to "newest" when the filter has none, and deliveryState is read
            // when the coroutine runs.
            feedStateDispatcher.dispatchAdPageVM(getAd(),
                showViewsBanner = false,
                sortBy = feedStateDispatcher.getFilter().sortBy ?: "newest",
                deliveryState = deliveryState.value
            )
        }
    }

    fun hideCartButtonTip(withDescription: Boolean) {
        viewScope.launch { hideCartButtonTipBlock(withDescription) }
    }
}
