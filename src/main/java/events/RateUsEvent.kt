package events

import classifieds.yalla.event_bus.EventTarget

/** Asks the feed to open the rate-us dialog. */
class RateUsEvent : EventTarget
