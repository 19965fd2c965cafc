/*
 * Shows the user's own ads filtered to status 11 as a paged profile feed, and opens the
 * category-limits screen from the free-ads info card. onCreate hands the base presenter's
 * load-more, reload and skeleton streams, together with a page loader, to feedStateDispatcher.
 * bindView then collects that dispatcher's state: it renders each state and posts the current
 * total onto the PENDING_PAYMENT_COUNT_EVENT queue. showListOrEmpty chooses between hiding the
 * spinner, refreshing and offering a retry. onCreate must run before a view is bound, because the
 * state that bindView collects comes from the streams it wires up.
 */
package classifieds.yalla.features.profile.my.payment_pending

import results.ResultHandler
import profile.freeads.model.FreeAdsLimitContent
import toast.Toaster
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.ad.AdsOperations
import classifieds.yalla.features.ad.page.actions.AdActionsReducer
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.filter.BaseProfileFeedFilterPresenter
import classifieds.yalla.features.profile.filter.ProfileFeedFilterOperations
import classifieds.yalla.features.profile.filter.ProfileFeedStateDispatcher
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.management.categoty_limit.top.ProfileTopCategoriesLimitBundle
import classifieds.yalla.features.profile.my.business.management.categoty_limit.top.ProfileTopCategoriesLimitScreen
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoriesLimitsOperations
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoryLimitCache
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import classifieds.yalla.shared.conductor.ListView
import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logError
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.TabMenuRouter
import dispatchers.CoroutineDispatchers
import app.events.IntEvent
import experiments.ExperimentsResolver
import nps.IsNpsRatingVisibleUseCase
import app.actionqueue.ActionRegistry
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Six dependencies are kept as private fields. The others go only to the base presenter, and names
 * used later, such as userStorage, appRouter, eventBus and adAnalytics, resolve to its members.
 */
class MyPaymentPendingAdsPresenter(
    businessOperations: BusinessOperations,
    private val categoriesLimitsStorage: CategoryLimitCache,
    private val categoriesLimitsOperations: CategoriesLimitsOperations,
    private val myPaymentPendingAnalytics: PaymentPendingAnalytics,
    filterOperations: ProfileFeedFilterOperations,
    campaignOperations: CampaignBuilderOperations,
    toaster: Toaster,
    eventBus: EventBus,
    private val adsOperations: AdsOperations,
    feedStateDispatcher: ProfileFeedStateDispatcher,
    private val countryManager: CountryManager,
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
    cvSelectionOperations: CVSelectionOperations,
    coroutineDispatchers: CoroutineDispatchers,
    adActionsReducer: AdActionsReducer,
    feedBannerDelegate: FeedElementNavigator,
    private val viewPagerAnalyticHelper: ActionRegistry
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

    override fun onCreate() {
        // The flag is set before super.onCreate() so that it is already in place while the base
        // setup runs.
        feedStateDispatcher.reloadRequested = true
        super.onCreate()
        // A reload starts from either source: the base presenter's sellingReloadEvents or a
        // ReloadAction posted on the SELLING_CHANGED queue.
        val reloadStream = merge(
            sellingReloadEvents,
            eventBus.observe(QueueRegistry.getOrCreateQueue("SELLING_CHANGED", ReloadAction::class.java))
        )
        presenterScope.launch {
            // Every page request uses a copy of the current filter with statusId forced to 11,
            // whatever status the filter held. isUserVerified is read only once, when this call is
            // made, so a later change to the user's business flag does not reach this dispatch.
            feedStateDispatcher.dispatchPaginationAndReloadStreams(
                loadMoreEvents,
                reloadStream,
                skeletonStream,
                { filter, page -> adsOperations.myActiveAds(filter.copy(statusId = 11), page) },
                filterId,
                { getSkeletonDelay() },
                isUserVerified,
                true,
                sourceScreen,
                this@MyPaymentPendingAdsPresenter.javaClass
            )
        }

    }

    // The result is false when there is no stored user or when businessProfile is null or false,
    // and true only for an explicit true.
    private val isUserVerified: Boolean
        get() {
            val user = userStorage.getUser()
            return user?.businessProfile == true
        }

    override fun onAttachView(view: ViewMarker) {
        // Casts the view, so attaching any view that is not a MyPaymentPendingAdsView throws here.
        bindView(view as MyPaymentPendingAdsView)
    }

    // An ad whose businessModel is present and has isBusiness true gets 300044. A null
    // businessModel, or one with isBusiness false, gets 300043.
    override fun getFlowId(ad: AdModel): Int? {
        val businessModel = ad.businessModel
        return if (businessModel != null && businessModel.isBusiness) {
            300044
        } else {
            300043
        }
    }

    override val sourceScreen: String
        get() = "my_profile"

    override val filterKey: String
        get() = MyPaymentPendingAdsPresenter::class.java.name

    override val filterId: String
        get() = "active"

    // The skeleton delay passed to the dispatcher in onCreate is whatever value loadFeatured
    // returns.
    override suspend fun getSkeletonDelay(): Long {
        return userStorage.loadFeatured()
    }

    override fun onInfoClicked(item: FreeAdsLimitContent) {
        // With no stored user the tap does nothing at all: no cache change, no analytics and no
        // navigation.
        val user = userStorage.getUser() ?: return
        if (user.businessProfile == true) {
            // business accounts take their limits from the loaded business profile
            viewScope.launch {
                exceptionsHandler({
                    val businessProfile = businessOperations.getBusinessProfile()
                    // Building the limits and replacing the cache run on the io dispatcher.
                    // Clearing comes before setting, so the cache holds only this result. Tracking
                    // and navigation follow only after the cache is filled.
                    withContext(coroutineDispatchers.io) {
                        val limits = categoriesLimitsOperations.getLimitsForStats(
                            businessProfile.features.limits?.stats
                        )
                        categoriesLimitsStorage.clear()
                        categoriesLimitsStorage.setLimits(limits)
                    }
                    myPaymentPendingAnalytics.trackFreeLimitTap()
                    appRouter.navigateTo(ProfileTopCategoriesLimitScreen(ProfileTopCategoriesLimitBundle()))
                }, { throwable ->
                    logError(throwable, RxCrimeScene.create())
                })
            }
        } else {
            // Non-business users take stats from their own stored user features and do not switch
            // to io. In both branches any exception is logged, and the tap is then neither tracked
            // nor navigated.
            viewScope.launch {
                exceptionsHandler({
                    val stats = user.features?.limits?.stats
                    val limits = categoriesLimitsOperations.getLimitsForStats(stats)
                    categoriesLimitsStorage.clear()
                    categoriesLimitsStorage.setLimits(limits)
                    myPaymentPendingAnalytics.trackFreeLimitTap()
                    appRouter.navigateTo(ProfileTopCategoriesLimitScreen(ProfileTopCategoriesLimitBundle()))
                }, { throwable ->
                    logError(throwable, RxCrimeScene.create())
                })
            }

        }
    }

    fun adViewed(ad: AdModel) {
        // The tracking call runs through viewPagerAnalyticHelper.perform, keyed by this class. The
        // second flag is true here and false in onAdSelected, which otherwise makes the same call.
        viewPagerAnalyticHelper.perform(MyPaymentPendingAdsPresenter::class.java) {
            adAnalytics.trackListingView(
                "my_profile",
                true,
                true,
                false,
                ad.optFields(),
                feedStateDispatcher.totalCount,
                adStatus = ad.statusId
            )
        }
    }

    fun bindView(view: MyPaymentPendingAdsView) {
        super.attachView(view)
        // attachView runs even for a logged-out user, but then no state is collected, so nothing
        // is rendered and no count is posted.
        if (!userStorage.isLoggedIn()) return

        viewScope.launch {
            // This collection runs for as long as viewScope is active. For each state, the view is
            // rendered first and the count is posted second. A state whose meta has totalCount 7
            // posts IntEvent(7), and a missing meta posts IntEvent(0).
            feedStateDispatcher.state.collect { state ->
                renderViewState(state, view)
                val totalCount = state.paginationBundle.meta?.totalCount ?: 0
                eventBus.register(
                    QueueRegistry.getQueue("PENDING_PAYMENT_COUNT_EVENT", IntEvent::class.java, true),
                    IntEvent(totalCount)
                )
            }
        }
    }

    override fun showListOrEmpty(
        view: ListView,
        data: ArrayList<*>,
    ) {
        // Non-empty data only hides the refresh spinner. Empty data triggers refresh() when the
        // current country is enabled, which has no effect on views that are not a
        // MyPaymentPendingAdsView. When the country is disabled, empty data shows retry.
        if (data.isNotEmpty()) {
            view.hideRefreshing()
        } else {
            val enabled = countryManager.isCurrentCountryEnabled()
            if (enabled) {
                (view as? MyPaymentPendingAdsView)?.refresh()
            } else {
                view.showRetry()
            }
        }

    }

    override fun onAdSelected(ad: AdModel) {
        // Unlike adViewed, this call is made directly rather than through viewPagerAnalyticHelper.
        adAnalytics.trackListingView(
            "my_profile",
            true,
            false,
            false,
            ad.optFields(),
            feedStateDispatcher.totalCount,
            adStatus = ad.statusId
        )
    }

    fun onAddAdClicked() {
        // Opening posting runs in viewScope, and sourceScreen, "my_profile", is passed as the
        // source.
        viewScope.launch {
            appRouter.navigateToPosting(source = sourceScreen)
        }
    }

}
