/*
 * Presents the ads of one group on the user's own profile and pages them from
 * adsOperations.myFreedomAds by the bundle's groupId. onCreate merges the reload, skeleton and
 * load-more streams and hands them to feedStateDispatcher, which runs the loading. bindView
 * attaches the view and, for logged-in users only, renders each dispatcher state. setBundle must
 * run before the dispatcher asks for its first page, because the page loader reads the lateinit
 * bundle.
 */
package classifieds.yalla.features.profile.my.freedom

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.ad.AdsOperations
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.actions.AdActionsReducer
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.filter.BaseProfileFeedFilterPresenter
import classifieds.yalla.features.profile.filter.ProfileFeedFilterOperations
import classifieds.yalla.features.profile.filter.ProfileFeedStateDispatcher
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import classifieds.yalla.shared.conductor.ListView
import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.TabMenuRouter
import dispatchers.CoroutineDispatchers
import experiments.ExperimentsResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import nps.IsNpsRatingVisibleUseCase
import results.ResultHandler
import toast.Toaster

class MyFreedomGroupAdsPresenter(
    filterOperations: ProfileFeedFilterOperations,
    campaignOperations: CampaignBuilderOperations,
    toaster: Toaster,
    eventBus: EventBus,
    private val adsOperations: AdsOperations,
    feedStateDispatcher: ProfileFeedStateDispatcher,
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
    feedBannerDelegate: FeedElementNavigator
) : BaseProfileFeedFilterPresenter(
    campaignOperations,
    toaster,
    filterOperations,
    feedStateDispatcher,
    experimentsResolver,
    businessOperations,
    favoritesOperations,
    eventBus,
    resStorage,
    adOperations,
    appRouter,
    router,
    resultHandler,
    userStorage,
    isNpsRatingVisibleUseCase,
    adAnalytics,
    paymentsAnalytics,
    cvSelectionOperations,
    coroutineDispatchers,
    adActionsReducer,
    feedBannerDelegate
) {

    /**
     * Read only inside the page loader lambda; if no bundle is set before the first page is
     * requested, that read throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: MyFreedomAdsBundle

    /**
     * The fully qualified class name keeps this key distinct from any other presenter class's key.
     */
    override val filterKey: String
        get() = MyFreedomGroupAdsPresenter::class.java.name

    override val filterId: String
        get() = "active"

    override val sourceScreen: String
        get() = "my_profile"

    /**
     * Passed to the dispatcher as a lambda, so the delay is loaded again each time the dispatcher
     * invokes it.
     */
    override suspend fun getSkeletonDelay() = userStorage.loadFeatured()

    /**
     * A non-empty list only stops the refresh indicator and does not render the data.
     */
    override fun showListOrEmpty(view: ListView, data: ArrayList<*>) {
        // The empty branch acts on the presenter's current view, not the parameter; the nullable
        // cast makes it a no-op when no view is attached.
        if (data.isNotEmpty()) {
            view.hideRefreshing()
        } else {
            // Empty feed: let the attached screen handle it
            (this.view as MyFreedomAdsView?)?.refresh()
        }
    }

    /**
     * Differs from onAdSelected only in the second boolean, true here and false there; both report
     * the dispatcher's current total count.
     */
    fun adViewed(ad: AdModel) {
        adAnalytics.trackListingView(sourceScreen, true, true, false, ad.optFields(), feedStateDispatcher.totalCount)
    }

    override fun onAdSelected(ad: AdModel) {
        adAnalytics.trackListingView(sourceScreen, true, false, false, ad.optFields(), feedStateDispatcher.totalCount)
    }

    override fun adClick(ad: AdModel) {
        appRouter.navigateToMyAdPage(AdPageBundle(ad))
    }

    fun onAddAdClicked() {
        // navigateToPosting runs inside a coroutine in viewScope rather than being called
        // directly.
        viewScope.launch { appRouter.navigateToPosting(source = sourceScreen) }
    }

    /**
     * The view is attached even when the user is logged out, but state rendering is then skipped.
     * Collection lasts as long as viewScope.
     */
    fun bindView(view: MyFreedomAdsView) {
        attachView(view)
        if (!userStorage.isLoggedIn()) return
        viewScope.launch {
            feedStateDispatcher.state.collect {
                renderViewState(it, view)
            }
        }
    }

    /**
     * A view of any other type fails here with ClassCastException.
     */
    override fun onAttachView(view: ViewMarker) {
        bindView(view as MyFreedomAdsView)
    }

    private lateinit var sellAdsChangedStream: Flow<Any>
    private lateinit var reloadStream: Flow<Any>

    fun setBundle(bundle: MyFreedomAdsBundle) {
        this.bundle = bundle
    }

    /**
     * super.onCreate runs first, before any of the inherited event streams are read.
     */
    override fun onCreate() {
        super.onCreate()
        sellAdsChangedStream = eventBus.observe(QueueRegistry.queue("SELLING_CHANGED", ReloadAction::class.java))
        // Reloads come from sold-ad reload events and from SELLING_CHANGED bus events. Both are
        // later mapped to a plain ReloadAction, so any payload is dropped.
        reloadStream = merge(
            soldReloadEvents,
            sellAdsChangedStream
        )
        // flowOf emits once as soon as the flow is collected, which triggers the initial skeleton
        // load. Account-change and selling-reload events trigger later ones.
        val skeletonStream = merge(
            flowOf(ReloadAction()),
            accountChangedStream,
            sellingReloadEvents
        )
        presenterScope.launch {
            // The loader ignores its first argument and fetches by page number and bundle.groupId.
            // For example, page 2 calls myFreedomAds(2, groupId).
            feedStateDispatcher.dispatchPaginationAndReloadStreams(
                loadMoreEvents,
                reloadStream.map { ReloadAction() },
                skeletonStream.map { ReloadAction() },
                { _, page -> adsOperations.myFreedomAds(page, bundle.groupId) },
                filterId,
                { getSkeletonDelay() },
                searchViewCounterAd = sourceScreen,
                adItemType = javaClass
            )
        }
    }

    /**
     * The back press is always treated as consumed, and the router navigates back.
     */
    override fun onBackPressed(): Boolean {
        appRouter.navigateBack()
        return true
    }

}
