/*
 * Drives the sold-ads tab of a seller's profile feed on top of the shared profile filter
 * presenter. The host must call setBundle first, because the load lambda, isPreviewMode and
 * getSkeletonDelay all read the lateinit bundle. onCreate wires the load-more, sold reload and
 * skeleton streams into feedStateDispatcher, whose loader fetches sold ads for the bundle's
 * userId. Attaching a view then collects that dispatcher's state and renders each emission. Views,
 * taps and favorite toggles report to adAnalytics with an owner type chosen by whether the ad has
 * a business model.
 */
package classifieds.yalla.features.profile.seller.sold

import app.actionqueue.ActionRegistry
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.ad.AdsOperations
import classifieds.yalla.features.ad.page.actions.AdActionsReducer
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.filter.BaseProfileFeedFilterPresenter
import classifieds.yalla.features.profile.filter.ProfileFeedFilterOperations
import classifieds.yalla.features.profile.filter.ProfileFeedStateDispatcher
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.seller.SellerStatusHolder
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.TabMenuRouter
import dispatchers.CoroutineDispatchers
import experiments.ExperimentsResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import nps.IsNpsRatingVisibleUseCase
import results.ResultHandler
import toast.Toaster

class SellerSoldAdsPresenter(
        filterOperations: ProfileFeedFilterOperations,
        campaignOperations: CampaignBuilderOperations,
        toaster: Toaster,
        private val sellerProfileAnalyticsStorage: SellerStatusHolder,
        private val adsOperations: AdsOperations,
        feedStateDispatcher: ProfileFeedStateDispatcher,
        eventBus: EventBus,
        favoritesOperations: FavoriteOperations,
        resStorage: ResourceStorage,
        adOperations: AdOperations,
        router: TabMenuRouter,
        appRouter: AppRouter,
        resultHandler: ResultHandler,
        userStorage: UserStorage,
        isNpsRatingVisibleUseCase: IsNpsRatingVisibleUseCase,
        adAnalytics: AdAnalytics,
        paymentsAnalytics: PaymentsAnalytics,
        experimentsResolver: ExperimentsResolver,
        businessOperations: BusinessOperations,
        cvSelectionOperations: CVSelectionOperations,
        coroutineDispatchers: CoroutineDispatchers,
        adActionsReducer: AdActionsReducer,
        feedBannerDelegate: FeedElementNavigator,
        private val viewPagerAnalyticHelper: ActionRegistry) : BaseProfileFeedFilterPresenter(campaignOperations, toaster, filterOperations,
        feedStateDispatcher, experimentsResolver, businessOperations, favoritesOperations, eventBus, resStorage, adOperations, appRouter, router,
        resultHandler, userStorage, isNpsRatingVisibleUseCase, adAnalytics, paymentsAnalytics, cvSelectionOperations, coroutineDispatchers, adActionsReducer, feedBannerDelegate) {

    // Set only through setBundle, and reading it earlier throws
    // UninitializedPropertyAccessException, so every member that reads it depends on setBundle
    // having run.
    private lateinit var bundle: SellerSoldAdsBundle

    // Uses the runtime class name, so a subclass would get its own key rather than sharing this
    // one.
    override val filterKey: String
        get() = javaClass.name

    // Passed to the dispatcher in onCreate alongside the loader, tagging this feed as the sold
    // list.
    override val filterId: String
        get() = "sold"

    // The one-shot ReloadAction makes the skeleton stream emit at once, so the first load starts
    // without waiting for an account change or selling reload event.
    override fun createSkeletonObservable(): Flow<ReloadAction> = merge(flowOf(ReloadAction()), accountChangedStream, sellingReloadEvents)

    override suspend fun getSkeletonDelay() = bundle.userId

    val isPreviewMode: Boolean
        get() = bundle.isPreviewMode

    fun adViewed(ad: AdModel) {
        viewPagerAnalyticHelper.perform(javaClass) {
            // For example, an ad with a non-null businessModel is tracked as pro_user_profile, and
            // any other as user_profile.
            val ownerType = if (ad.businessModel != null) "pro_user_profile" else "user_profile"
            // This is the impression variant of onAdSelected's call, with the same owner type,
            // total count and seller status, but isImpression is true.
            adAnalytics.trackListingView(ownerType, isSellingAd = false, isImpression = true, trackEvent24h = true, ad.optFields(), feedStateDispatcher.totalCount,
                    sellerProfileAnalyticsStorage.status)
        }
    }

    fun startViewCollection(viewSellerSold: SellerSoldAdsComponent) {
        super.attachView(viewSellerSold)
        // Every state emission is rendered into this component, so the view follows pagination and
        // reloads as the dispatcher produces them.
        viewScope.launch { feedStateDispatcher.state.collect { renderViewState(it, viewSellerSold) } }
    }

    fun setBundle(bundle: SellerSoldAdsBundle) {
        this.bundle = bundle
    }

    override fun onAttachView(view: ViewMarker) {
        // Casts unconditionally, so attaching any other view type throws ClassCastException.
        startViewCollection(view as SellerSoldAdsComponent)
    }

    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            // The loader lambda reads bundle.userId on each page request rather than once here, so
            // every fetch uses the bundle current at that time.
            feedStateDispatcher.dispatchPaginationAndReloadStreams(
                    loadMoreEvents,
                    soldReloadEvents,
                    skeletonStream,
                    { filter, paging -> adsOperations.soldAds(filter, bundle.userId, paging) },
                    filterId,
                    { getSkeletonDelay() },
                    searchViewCounterAd = sourceScreen,
                    adItemType = javaClass
            )
        }
        // Reload the feed whenever favorites change elsewhere in the app
        presenterScope.launch { feedStateDispatcher.dispatchFavoritesChangedStream(eventBus.observe(QueueRegistry.getOrCreateQueue("FAVORITES_CHANGED", ReloadAction::class.java))) }
    }

    override fun onAdSelected(ad: AdModel) {
        val ownerType = if (ad.businessModel != null) "pro_user_profile" else "user_profile"
        // Same tracking as adViewed but passed positionally with isImpression false, marking a tap
        // rather than an impression.
        adAnalytics.trackListingView(ownerType, false, false, true, ad.optFields(), feedStateDispatcher.totalCount,
                sellerProfileAnalyticsStorage.status)
    }

    override val sourceScreen: String
        get() = "user_profile"

    override suspend fun updateFavoriteState(model: AdModel, favorite: Boolean) {
        val ownerType = if (model.businessModel != null) "pro_user_profile" else "user_profile"
        // Only reports the toggle to analytics with the user_ads source, and no feed state is
        // changed in this override.
        adAnalytics.addOrRemoveFavorites(ownerType, "user_ads", favorite, model)
    }
}
