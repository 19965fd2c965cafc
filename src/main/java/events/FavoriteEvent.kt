package events

import classifieds.yalla.event_bus.EventTarget

/** Posted on the bus when the ad with this id is added to or removed from favorites. */
class FavoriteEvent(val id: Long) : EventTarget
