/*
 * Forwards each deep-link event's link straight to the presenter's deep-link handler, with no
 * loader and no resolution step.
 */
package classifieds.yalla.features.main

import app.deeplink.event.DeepLinkEvent
import kotlinx.coroutines.flow.FlowCollector

class DeepLinkEventCollector(private val presenter: TabMenuPresenter) : FlowCollector<DeepLinkEvent> {

    override suspend fun emit(value: DeepLinkEvent) {
        collectState(value)
    }

    suspend fun collectState(event: DeepLinkEvent) {
        presenter.handleDeepLink(event.link)
    }
}
