/*
 * Removes the presenter's subscription. It deletes it, navigates back, and posts refresh and
 * status events. Only then does it reset the presenter's subscription fields and tell the view.
 */
package classifieds.yalla.features.search

import classifieds.yalla.event_bus.EventFactory
import events.RefreshSubscriptionsEvent
import events.SubscriptionStatusEvent

internal class OnSubscriptionClickRemoveAction(
    private val presenter: BaseSearchSubcategoryPresenter
) : suspend () -> Unit {

    override suspend fun invoke() {
        presenter.view?.setLoading(true)
        // subcategoryId is the id passed for deletion, so it must be non-null; otherwise the !!
        // throws before anything is deleted.
        presenter.searchesOperations.deleteSubscriptions(listOf(presenter.subcategoryId!!))
        presenter.navigator().back()
        presenter.view?.setLoading(false)
        val factory = EventFactory
        // Both events are posted only after the deletion call has returned, so listeners hear
        // about the change once it is done.
        presenter.eventBus.post(factory.create("REFRESH_ALL_SUBSCRIPTION_EVENT", RefreshSubscriptionsEvent::class.java, true), RefreshSubscriptionsEvent())
        presenter.eventBus.post(factory.create("SUBSCRIPTION_STATUS_EVENT", SubscriptionStatusEvent::class.java, true), SubscriptionStatusEvent(null, presenter.subcategoryId))
        presenter.subscriptionId = null
        presenter.hasSubscription = false
        presenter.view?.onSubscriptionChanged()
    }
}
