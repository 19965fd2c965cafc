/*
 * Passes on only the ad events that concern the presenter's current ad and forwards them to the
 * wrapped collector.
 */
package classifieds.yalla.features.ad.page.my

import app.events.AdModelEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AdEventFilterCollector(
    private val collector: FlowCollector<AdModelEvent>,
    private val presenter: MyAdPagePresenter
) : FlowCollector<AdModelEvent> {
    override suspend fun emit(value: AdModelEvent) {
        val adId = value.ad?.id
        // An event matches on either its embedded ad's id or its own adId field.
        if (presenter.getAd().id() == adId || presenter.getAd().id() == value.adId) {
            collector.emit(value)
        }
    }
}
