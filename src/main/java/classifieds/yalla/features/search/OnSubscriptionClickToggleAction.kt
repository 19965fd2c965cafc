/*
 * Subscribes to the presenter's current filter and reloads subscriptions. It then broadcasts
 * refresh and status events carrying the new id, and stores that id on the presenter before
 * updating the view.
 */
package classifieds.yalla.features.search

import classifieds.yalla.event_bus.EventFactory
import events.RefreshSubscriptionsEvent
import events.SubscriptionStatusEvent

internal class OnSubscriptionClickToggleAction(
    private val presenter: BaseSearchSubcategoryPresenter,
    private val isChecked: Boolean
) : suspend () -> Unit {

    override suspend fun invoke() {
        presenter.view?.setLoading(true)
        // The returned id is used twice: it goes into the status event posted below and into
        // presenter.subscriptionId.
        val subscriptionId = presenter.searchesOperations.addSubscription(presenter.filterSource().filter)
        presenter.view?.setLoading(false)
        presenter.reloadSubscriptions()
        val factory = EventFactory
        presenter.eventBus.post(factory.create("REFRESH_ALL_SUBSCRIPTION_EVENT", RefreshSubscriptionsEvent::class.java, true), RefreshSubscriptionsEvent())
        presenter.eventBus.post(factory.create("SUBSCRIPTION_STATUS_EVENT", SubscriptionStatusEvent::class.java, true), SubscriptionStatusEvent(subscriptionId, presenter.subcategoryId))
        presenter.subscriptionId = subscriptionId
        // hasSubscription becomes the inverse of isChecked. For example, isChecked false gives
        // true, and isChecked true gives false.
        presenter.hasSubscription = !isChecked
        presenter.view?.onSubscriptionChanged()
    }
}
