/*
 * Reloads the ad through the presenter on every favorite event it receives, whatever the event
 * holds.
 */
package classifieds.yalla.features.ad.page.buyer

import events.FavoriteEvent
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteEventCollector(
    private val presenter: AdPagePresenter
) : FlowCollector<FavoriteEvent> {
    override suspend fun emit(value: FavoriteEvent) {
        presenter.loadAd(false)
    }

}
