/*
 * Runs the favorites ad feed screen on top of AdModelFeedPresenter. onCreate registers the
 * delete-all result handler and launches, in presenterScope, a pagination pipeline on
 * feedStateDispatcher that loads pages with feedOperations.loadFavorites. Attached views render
 * the dispatcher's stateFlow in viewScope. Analytics calls read the dispatcher's current page.
 * Deleting all favorites runs as: confirmation dialog, result code, progress dialog, deletion,
 * then dismissal and a message.
 */
package classifieds.yalla.features.subscriptions.favorites

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.EventKeys
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.actions.AdActionsReducer
import classifieds.yalla.features.ad.page.buyer.AdPageScreen
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.AdModelFeedPresenter
import classifieds.yalla.features.feed.LoadFeedStateDispatcher
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.rating.bundle.RatingBundle
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.promo_elements_presentation.delegate.PromoElement
import classifieds.yalla.promo_elements_presentation.delegate.PromoElementsDelegate
import classifieds.yalla.shared.conductor.ConductorView
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.handleExceptions
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogCommand
import classifieds.yalla.shared.dialog.progress.ProgressDialogBundle
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.Router
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import drawables.DrawableIds
import experiments.ExperimentsResolver
import feedstate.FeedState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import nps.IsNpsRatingVisibleUseCase
import progress.ShowProgressDialogCommand
import results.ResultHandler
import com.lalafo.R.string as StringIds
import com.lalafo.R.style as StyleResources
import toast.Toaster

/**
 * Most constructor arguments go straight to the base presenter, and only feedStateDispatcher and
 * feedBannerDelegate are kept as fields. PromoElementsDelegate is implemented by delegation to
 * feedBannerDelegate, and onFilterApplied and onPromoElementClick also forward to it explicitly.
 */
class FavoritesAdsPresenter(
    campaignOperations: CampaignBuilderOperations,
    toaster: Toaster,
    private val feedStateDispatcher: LoadFeedStateDispatcher,
    favoritesOperations: FavoriteOperations,
    eventBus: EventBus,
    resStorage: ResStorage,
    adOperations: AdOperations,
    router: Router,
    appRouter: AppRouter,
    resultHandler: ResultHandler,
    userStorage: UserStorage,
    isNpsRatingVisibleUseCase: IsNpsRatingVisibleUseCase,
    adAnalytics: AdAnalytics,
    paymentsAnalytics: PaymentsAnalytics,
    experimentsResolver: ExperimentsResolver,
    businessOperations: BusinessOperations,
    cvSelectionOperations: CVSelectionOperations,
    adActionsReducer: AdActionsReducer,
    private val feedBannerDelegate: PromoElementsDelegate
) : AdModelFeedPresenter(
    campaignOperations,
    toaster,
    favoritesOperations,
    eventBus,
    resStorage,
    adOperations,
    paymentsAnalytics,
    router,
    appRouter,
    resultHandler,
    userStorage,
    isNpsRatingVisibleUseCase,
    adAnalytics,
    experimentsResolver,
    businessOperations,
    cvSelectionOperations,
    adActionsReducer
), PromoElementsDelegate by feedBannerDelegate {

    override fun onAdUnfavorited(ad: AdModel) {
        // The page comes from the dispatcher at the moment of unfavoriting, so it reflects how far
        // the feed has paged, not where the ad sits.
        adAnalytics.trackFeedAd(
            isFavorite = false,
            categoryFields = ad.optFields(),
            currentFeedPage = feedStateDispatcher.currentPage
        )
    }

    /**
     * A null id becomes -1, so createRatingBundle(null) gives RatingBundle(-1, null, null, null);
     * the other three fields are always null here.
     */
    override fun createRatingBundle(adModelId: Int?): RatingBundle =
        RatingBundle(adModelId ?: -1, null, null, null)

    fun openHomeTab() {
        router.selectTab("home_tab")
    }

    override fun onCreate() {
        super.onCreate()
        // The handler is registered here and removed in onDestroy, so dialog results for
        // DELETE_REQUEST_CODE are handled only between the two calls.
        registerDeleteHandler()

        // Emits one ReloadAction immediately, so the ad trigger flow asks for an initial load as
        // soon as the pipeline is collected.
        val freshDataTriggers = flowOf(ReloadAction())

        val accountConfigurationUpdate =
            eventBus
                .observe(EventKeys.create("ACCOUNT_CONFIGURATION_CHANGED_EVENT", ReloadAction::class.java))
                .onEach {
                    // onEach runs before the event moves downstream, so the feed operations are
                    // reset and Reset is dispatched before the same event acts as a load trigger.
                    feedOperations.reset()
                    feedStateDispatcher.dispatchState(FeedState.Reset())
                }

        // Bus "FAVORITES_CHANGED" events and the base class reloadFlow reach the dispatcher
        // through one reload stream.
        val reloadTriggerFlow =
            merge(
                eventBus.observe(EventKeys.create("FAVORITES_CHANGED", ReloadAction::class.java)),
                reloadFlow
            )

        // The initial trigger, account configuration changes and skeletonFlow emissions all feed
        // the same ad trigger input.
        val adTriggerFlow = merge(freshDataTriggers, accountConfigurationUpdate, skeletonFlow)

        // Running in presenterScope ties the pipeline to the presenter's lifetime rather than to
        // an attached view. The empty collect() only keeps the stream running, because views read
        // states from stateFlow.
        presenterScope.launch {
            // For each page request the dispatcher receives a single-emission flow wrapping
            // loadFavorites. The screen name and this class as eventKey are passed along with the
            // request.
            feedStateDispatcher
            .dispatchPaginationAndReloadStreams(
                loadMoreFlow,
                reloadTriggerFlow,
                adTriggerFlow,
                screenName = screenName(),
                eventKey = javaClass
            ) { pageRequest ->
                flow { emit(feedOperations.loadFavorites(pageRequest)) }
            }.collect()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerDeleteHandler in onCreate, using the same request code.
        resultHandler.unsubscribe(DELETE_REQUEST_CODE)
    }

    override fun screenName(): String {
        return "favorites"
    }

    override fun adViewed(ad: AdModel) {
        // The first positional argument is isFavorite, so viewed ads are tracked as favorites,
        // unlike onAdUnfavorited, which passes false.
        adAnalytics.trackFeedAd(true, ad.optFields(), feedStateDispatcher.currentPage)
    }

    override fun onAdClick(ad: AdModel) {
        // Own ads open through appRouter with no source or tracking info. Other ads are pushed as
        // AdPageScreen with source "favorite" and the ad's trackingInfos. Both paths pass a copy
        // with stopEventPipe set to true.
        if (ad.isMyAd) {
            val shareAdModel = ad.copy(stopEventPipe = true)
            appRouter.openAdPage(AdPageBundle(shareAdModel))
        } else {
            val adModel = ad.copy(stopEventPipe = true)
            val trackingInfos = ad.trackingInfos
            val bundle = AdPageBundle(adModel, source = "favorite", trackingInfos = trackingInfos)
            router.navigateTo(AdPageScreen(bundle))
        }
    }

    override suspend fun trackAdEvent(model: AdModel, addsCollect: Boolean) {
        adAnalytics.trackAdsCollect("favorites", "feed", addsCollect, model)
    }

    override fun onFilterApplied(
        filterModel: FilterModel?,
        id: String?,
        screen: String,
        eventKey: Class<*>
    ) = feedBannerDelegate.onFilterApplied(filterModel, id, screen, eventKey)

    override fun onPromoElementClick(item: PromoElement) =
        feedBannerDelegate.onPromoElementClick(item)

    override fun onAttachView(view: ConductorView) {
        // The cast throws ClassCastException if the attached view is not a FavoritesView.
        attachFavoritesView(view as FavoritesView)
    }

    fun attachFavoritesView(view: FavoritesView) {
        super.attachFeedView(view)

        // The base attach always runs first. An inactive screen returns early, so it neither
        // tracks the screen nor subscribes to feed states.
        if (!screenState.isActive()) {
            return
        }

        adAnalytics.trackScreenShown()

        // Collecting in viewScope renders every dispatched state into this view while it stays
        // attached.
        viewScope.launch {
            feedStateDispatcher.stateFlow.collect { pageState ->
                renderFeedState(pageState, view)
            }
        }
    }

    fun showDeleteAllDialog() {
        // requestCode routes the user's answer back to the handler registered in onCreate.
        // shouldSetPositiveAction is true, so the delete button produces the result.
        val bundle = AlertDialogBundle(
            requestCode = DELETE_REQUEST_CODE,
            iconId = DrawableIds.ic_warning,
            title = resStorage.getString(StringIds.favorites_clean_all_favorites),
            message = resStorage.getString(StringIds.favorites_clean_all_favorites_message),
            negativeButtonText = resStorage.getString(StringIds.all_cancel),
            negativeButtonStyle = StyleResources.lalafoRoundGreenCornerButtonStyle,
            positiveButtonText = resStorage.getString(StringIds.all_delete),
            positiveButtonStyle = StyleResources.lalafoRoundPinkCornerButtonStyle,
            shouldSetPositiveAction = true
        )

        appRouter.showDialog(AlertDialogCommand(bundle))
    }

    // Deletes all favorites once the confirmation dialog returns a positive result
    private fun registerDeleteHandler() {
        // The result is cast to AlertDialogResult without a check. A false status does nothing.
        resultHandler.subscribe(DELETE_REQUEST_CODE) { alertDialogResult: Any? ->
            if ((alertDialogResult as AlertDialogResult).status) {
                presenterScope.launch {
                    // On success, the progress dialog is shown before the deletion and dismissed
                    // after it, then the confirmation text appears. On failure, the dialog is
                    // dismissed and the error reported. Only NetworkException and BaseApiException
                    // show a message. view can be null, so messages go through ?.
                    handleExceptions(
                        tryBlock = {
                            showProgressDialog()
                            feedOperations.deleteAllFavorites()
                            appRouter.dismissDialog()
                            (view as FavoritesView?)?.showInfoMessage(resStorage.getString(StringIds.favorites_favorites_deleted))
                        },
                        errorBlock = {
                            appRouter.dismissDialog()
                            RxErrorReporter.report(it, RxCrimeScene.create())
                            if (it is NetworkException) {
                                (view as FavoritesView?)?.showErrorMessage(resStorage.networkErrorMessage())
                            } else if (it is BaseApiException) {
                                (view as FavoritesView?)?.showErrorMessage(resStorage.apiErrorMessage())
                            }
                        }
                    )
                }
            }
        }
    }

    private fun showProgressDialog() {
        // Shows a progress dialog with the loading text; the delete handler's dismissDialog calls
        // close it.
        val progressBundle = ProgressDialogBundle(StringIds.all_loading, false)
        appRouter.showDialog(ShowProgressDialogCommand(progressBundle))
    }

    companion object {
        /**
         * One code shared by the dialog bundle, subscribe and unsubscribe; all three must match
         * for the dialog's result to reach the handler.
         */
        private const val DELETE_REQUEST_CODE = 313
    }
}
