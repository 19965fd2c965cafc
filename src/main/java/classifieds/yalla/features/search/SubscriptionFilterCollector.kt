/*
 * Looks up a subscription for each emitted filter inside runWithErrorHandling. On success it posts
 * a status event with the new and previous ids, then stores the new id. On failure it hides
 * progress, reports the error and shows a network or API message.
 */
package classifieds.yalla.features.search

import classifieds.yalla.event_bus.EventFactory
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.runWithErrorHandling
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import kotlinx.coroutines.flow.FlowCollector
import subscription.SubscriptionStatusEvent

/**
 * Subscribes to the current search filter and broadcasts the resulting subscription status.
 */
class SubscriptionFilterCollector(
    private val presenter: BaseSearchSubcategoryPresenter
) : FlowCollector<FilterModel> {

    override suspend fun emit(value: FilterModel) {
        emitFilter(value)
    }

    private suspend fun emitFilter(model: FilterModel) {
        runWithErrorHandling({
            presenter.view()?.showProgress(true)
            // The emitted model is not read; the lookup uses the dispatcher's current filter.
            val subscriptionId = presenter.searchesOperations().getSubscriptionId(presenter.loadFeedStateDispatcherOf().filter)
            val statusEvent = EventFactory.create("SUBSCRIPTION_STATUS_EVENT", SubscriptionStatusEvent::class.java, true)
            // currentSubscriptionId is read before setCurrentSubscriptionId below, so the event
            // pairs the new id with the previous one.
            presenter.eventBus().post(statusEvent, SubscriptionStatusEvent(subscriptionId.id, presenter.currentSubscriptionId()))
            presenter.view()?.showProgress(false)
            presenter.setCurrentSubscriptionId(subscriptionId.id)
        }, { e ->
            presenter.view()?.showProgress(false)
            RxErrorReporter.report(e, RxCrimeScene.current())
            when (e) {
                is NetworkException -> presenter.view()?.showError(presenter.messages().networkError())
                is BaseApiException -> presenter.view()?.showError(e.errorMessage())
            }
        })
    }
}
