/*
 * Accepts a favorite event only when its id matches the presenter's current ad id.
 */
package classifieds.yalla.features.ad.page.buyer

import events.FavoriteEvent

internal class FavoriteEventMatcher(
    private val presenter: AdPagePresenter
) : (FavoriteEvent) -> Boolean {

    override fun invoke(event: FavoriteEvent): Boolean =
        event.id == presenter.getAd().id
}
