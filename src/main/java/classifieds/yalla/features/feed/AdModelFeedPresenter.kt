/*
 * Holds the dependencies shared by ad feed presenters and turns controller calls into events on
 * three shared flows. The emit methods call tryEmit, which never suspends, so they can run
 * straight from UI callbacks. Because the flows are protected, only subclasses can collect them
 * and react to the events.
 */
package classifieds.yalla.features.feed

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.ad.page.actions.AdActionsReducer
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.shared.createSharedFlow
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.TabMenuRouter
import experiments.ExperimentsResolver
import nps.IsNpsRatingVisibleUseCase
import results.ResultHandler
import toast.Toaster

/**
 * Base of the presenters behind an ad feed. The feed controller reports swipe-to-refresh, retry
 * and page requests through the emit methods; subclasses collect the matching flows.
 */
abstract class AdModelFeedPresenter(
    protected val campaignOperations: CampaignBuilderOperations,
    protected val toaster: Toaster,
    protected val favoriteOperations: FavoriteOperations,
    protected val eventBus: EventBus,
    protected val resStorage: LocalizedResources,
    protected val adOperations: AdOperations,
    protected val paymentsAnalytics: PaymentsAnalytics,
    protected val router: TabMenuRouter,
    protected val appRouter: AppRouter,
    protected val resultHandler: ResultHandler,
    protected val userStorage: UserStorage,
    protected val isNpsRatingVisibleUseCase: IsNpsRatingVisibleUseCase,
    protected val adAnalytics: AdAnalytics,
    protected val experimentsResolver: ExperimentsResolver,
    protected val businessOperations: BusinessOperations,
    protected val cvSelectionOperations: CVSelectionOperations,
    protected val adActionsReducer: AdActionsReducer
) : BasePresenter<ViewMarker>() {

    /** Reloads of the selling (active ads) feed, e.g. on retry. */
    protected val sellingReloadEvents = createSharedFlow<ReloadAction>()

    /** Reloads of the sold ads feed, e.g. on swipe-to-refresh. */
    protected val soldReloadEvents = createSharedFlow<ReloadAction>()

    /** Page numbers requested by the feed's pager. */
    protected val loadMoreEvents = createSharedFlow<Int>()

    /**
     * Each call builds a fresh ReloadAction, and a shared flow does not conflate repeated values,
     * so two quick calls reach collectors as two separate reloads.
     */
    fun emitSellingChanged() {
        // The Boolean that tryEmit returns is discarded, so an event the flow cannot take at this
        // moment is lost rather than retried.
        sellingReloadEvents.tryEmit(ReloadAction())
    }

    /**
     * Same pattern as emitSellingChanged, but for the sold feed's collectors.
     */
    fun emitSoldChanged() {
        soldReloadEvents.tryEmit(ReloadAction())
    }

    /**
     * Passes actionId unchanged onto loadMoreEvents, the flow documented as carrying page numbers.
     */
    fun emitActionId(actionId: Int) {
        loadMoreEvents.tryEmit(actionId)
    }
}
