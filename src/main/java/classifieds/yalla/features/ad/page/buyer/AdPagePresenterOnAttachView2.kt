/*
 * Reloads the ad whenever an event on the queue named AD_REPLACED_IN_CART_EVENT refers to the
 * shown ad, passing collectFiltered a predicate that compares the event's adId with the current
 * ad's id.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.event_bus.QueueRegistry
import app.events.BaseEvent

internal suspend fun AdPagePresenter.observeAdReplacedInCart() =
    eventBus.flowFor(QueueRegistry.getOrCreate("AD_REPLACED_IN_CART_EVENT", BaseEvent::class.java)).collectFiltered(
        this::matchesAdReplacedEvent,
        AdPagePresenterOnAttachView2Collector(this)
    )

private fun AdPagePresenter.matchesAdReplacedEvent(event: BaseEvent): Boolean = event.adId == ad.id
