package app.subscription.event

import classifieds.yalla.event_bus.EventTarget

/** A feature's status changed; isDenied is true when the user declined it. */
data class FeatureStatusEvent(val isDenied: Boolean) : EventTarget
