package classifieds.yalla.features.subscriptions

import backbutton.BackButtonStatus
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.EventFactory
import classifieds.yalla.feed_presentation.analytics.SubscriptionsAnalytics
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.subscriptions.searches.SubscriptionsUnreadCounterStorage
import classifieds.yalla.shared.addToScope
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.Router
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SubscriptionPresenter(
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val subscriptionsUnreadCounterStorage: SubscriptionsUnreadCounterStorage,
    private val subscriptionsAnalytics: SubscriptionsAnalytics,
    private val router: AppRouter,
    private val tabMenuRouter: Router,
    private val eventBus: EventBus
) : BasePresenter<SubscriptionsView>() {

    override fun onAttachView(view: SubscriptionsView) {
        super.onAttachView(view)

        // Runs on every attach, so the "favorites" tab is requested again each time the view comes
        // back.
        modalCommunicationOperations.openTab("favorites")

        getViewScope().launch {
            // collectLatest drops the update still in progress when a newer count arrives, so only
            // the latest count reaches the view.
            subscriptionsUnreadCounterStorage.unreadCount().collectLatest {
                view.setUnreadCount(it)
            }
        }
    }

    fun onTabSelected(position: Int) {
        // Only the tab at position 1 is reported as true; every other position is reported as
        // false.
        subscriptionsAnalytics.trackTabSelected(position == 1)
    }

    override fun onCreate() {
        super.onCreate()
        addToScope(getPresenterSubsScope2(), modalCommunicationOperations.scopeFor(router))
    }

    override fun onBackPressed(): Boolean {
        // The status is posted before navigating back, so listeners see it before the tab menu
        // changes.
        eventBus.post(
            EventFactory.createKey(
                "BACK_BUTTON_FEATUTE_STATUS", BackButtonStatus::class.java, true
            ), BackButtonStatus(true)
        )
        tabMenuRouter.back()
        // Returning true marks the back press as handled here.
        return true
    }
}
