package app.subscription.event

import classifieds.yalla.event_bus.EventTarget

/** Posted when an ad (in the cart) or a loyalty level was replaced; carries the id it concerns. */
class AdReplacedEvent(val categoryId: Long) : EventTarget
