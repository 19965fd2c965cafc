package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.alert_dialog_presentation.ui.bottom_sheet_list.AlertListBottomSheetDialogResult
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.AdViesBannerOperations
import classifieds.yalla.features.ad.page.LoadAdPageFeedStateDispatcher
import classifieds.yalla.features.ad.page.business.model.ExtendedContactsDelegate
import classifieds.yalla.features.ad.page.buyer.models.AdPageState
import classifieds.yalla.features.ad.page.buyer.models.AdToCartBlock
import classifieds.yalla.features.ad.page.buyer.models.AddToCartButtonAction
import classifieds.yalla.features.ad.page.my.renderer.MyAdRejectedStatusRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageContactButtonsRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageReplaceAdInCartRenderer
import classifieds.yalla.features.csat.presentation.delegate.BrasaTorItemCallbackDelegate
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import classifieds.yalla.shared.addTo
import classifieds.yalla.utp_presentation.delegate.UtpDeliveryDelegate
import app.csat.render.CsatCallback
import app.events.AdModelEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ad.renderer.AdActionListener
import result.ResultHandler
import app.subscription.event.WalletBalanceChangedEvent

class AdPagePresenter(
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val feedStateDispatcher: LoadAdPageFeedStateDispatcher,
    private val appRouter: AppRouter,
    private val resultHandler: ResultHandler,
    private val countryManager: CountryManager,
    private val eventBus: EventBus,
    private val adViesBannerOperations: AdViesBannerOperations,
    private val adAnalytics: AdAnalytics,
    private val brasaTorItemCallbackDelegate: BrasaTorItemCallbackDelegate,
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

    private lateinit var bundle: AdPageBundle
    private var dispatchPaginationJob: Job? = null

    override fun onCreate() {
        super.onCreate()

        // Fetch UTP delivery only when the country check passes
        presenterScope.launch {
            if (countryManager.isUtpCountry())
                getUtpDelivery()
        }

        with(brasaTorItemCallbackDelegate) {
            setFeedDispatcher(feedStateDispatcher)
        }

        addTo(presenterSubsScope2, modalCommunicationOperations.subscribeRouter(appRouter))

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
                    // The flag is cleared after one pass so the phone or paid-contact flow runs
                    // only once for this bundle, not again on later reads.
                    bundle = bundle.copy(openFromNotOpenButton = false)
                }
            }, {})
        }

        resultHandler.apply {
            subscribe(181, ::handleResult)
            subscribe(171, ::handleResult)
            subscribe(182, ::handleResult)
            subscribe(611, ::handleResult)
            subscribeTyped<AlertListBottomSheetDialogResult>(617) { onAlertListResult(this@AdPagePresenter, it) }
            subscribe(299) { handleFirstEvent(this@AdPagePresenter, it) }
            // The filter is set before the launch at 107 starts, so `sortBy` there picks up
            // `similarSortType`, and falls back to "newest" when that is null.
            feedStateDispatcher.setFilter(FilterModel(sortBy = bundle.similarSortType))
            subscribe(325) { handleSecondEvent(this@AdPagePresenter, it) }
            subscribeTyped<AlertDialogResult>(592) { onAlertDialogResult(this@AdPagePresenter, it) }
        }

        presenterScope.launch {
            // Apply-job views are logged twice, once with "chat" and once with "user_ads".
            if (ad.isApplyJobAvailable()) {
                adAnalytics.onApplyJobViewedFromFeeds("ad", "chat", ad.optFields())
                adAnalytics.onApplyJobViewedFromFeeds("ad", "user_ads", ad.optFields())
            }
            feedStateDispatcher.setAdPageVM(
                AdPageState(
                    ad = ad,
                    showAdViewsBanner = adViesBannerOperations.showAdViewsBanner(ad),
                    sortBy = feedStateDispatcher.getFilter().sortBy ?: "newest",
                    addToCart = AdToCartBlock(
                        action = AddToCartButtonAction.None
                    ),
                ),
                getDeliveryState().value,
            )
        }

        // `flowOf` emits one `WalletBalanceChangedEvent` up front, so pagination dispatches once
        // immediately. Each account-configuration reload then resets the state to `Init` before it
        // is forwarded.
        val skeletonStream = merge(
            flowOf(WalletBalanceChangedEvent()),
            eventBus.observe(QueueRegistry.register("ACCOUNT_CONFIGURATION_CHANGED_EVENT", ReloadAction::class.java))
                .onEach {
                    feedStateDispatcher.dispatchState(AdPageViewState.Init())
                }
        )

        val favoritesChangedStream = eventBus.observe(QueueRegistry.register("FAVORITES_CHANGED", ReloadAction::class.java))

        val myAdsChangedStream = eventBus.observe(QueueRegistry.register("MY_ADS_CHANGED", AdModelEvent::class.java))
        // Favorites and my-ads changes are collected in separate coroutines so neither stream
        // blocks the other.
        presenterScope.launch {
            feedStateDispatcher.dispatchFavoritesChangedStream(favoritesChangedStream, getDeliveryState().value)
        }
        presenterScope.launch {
            feedStateDispatcher.dispatchMyAdsChangedStream(myAdsChangedStream)
        }

        // Any earlier pagination job is cancelled so only one collection of `skeletonStream` feeds
        // the dispatcher.
        dispatchPaginationJob?.cancel()
        dispatchPaginationJob = presenterScope.launch {
            exceptionsHandler({
                feedStateDispatcher.run {
                    pagingFlowHandler
                        .dispatchPaginationStream(skeletonStream)
                }
            }, {
                // If pagination fails, the page falls back to the `Init` state instead of staying
                // in a partial one.
                feedStateDispatcher.dispatchState(AdPageViewState.Init())
            })
        }
    }
}
