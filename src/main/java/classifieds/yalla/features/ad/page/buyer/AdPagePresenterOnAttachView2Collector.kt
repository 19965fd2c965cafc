/*
 * Each event received triggers presenter.loadAd(false); the event's contents are not read, so each
 * delivered event causes one reload.
 */
package classifieds.yalla.features.ad.page.buyer

import app.events.BaseEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AdPagePresenterOnAttachView2Collector(
    private val presenter: AdPagePresenter
) : FlowCollector<BaseEvent> {
    override suspend fun emit(event: BaseEvent) {
        presenter.loadAd(false)
    }
}
