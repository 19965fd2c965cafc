/*
 * Turns each received ad event into a details reload on the presenter, or defers it when no view
 * is attached.
 */
package classifieds.yalla.features.ad.page.my.edit

import app.events.AdModelEvent
import kotlinx.coroutines.flow.FlowCollector

class AdEditPresenterAdEventCollector(
    private val presenter: AdEditPresenter
) : FlowCollector<AdModelEvent> {
    override suspend fun emit(value: AdModelEvent) {
        if (presenter.view != null) {
            presenter.loadDetails()
        } else {
            // The event's contents are ignored here; only this flag records that an event arrived
            // while detached.
            presenter.triggerAdReloadOnAttach = true
        }
    }
}
