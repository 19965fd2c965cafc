/*
 * Forwards an ad event downstream only when it concerns the presenter's ad, matched by the
 * embedded ad's id or by the event's adId.
 */
package classifieds.yalla.features.ad.page.my.edit

import app.events.AdModelEvent
import kotlinx.coroutines.flow.FlowCollector

class AdEditPresenterAdFilterCollector(
    private val collector: FlowCollector<AdModelEvent>,
    private val presenter: AdEditPresenter
) : FlowCollector<AdModelEvent> {
    override suspend fun emit(value: AdModelEvent) {
        val model = value.ad
        // Because && binds tighter than ||, this reads (ad present and ids equal) or (bundle id
        // equals adId), so an event with a null ad can still pass through its adId.
        if (model != null && presenter.bundle.ad.id == model.id || presenter.bundle.ad.id == value.adId) {
            collector.emit(value)
        }
    }
}
