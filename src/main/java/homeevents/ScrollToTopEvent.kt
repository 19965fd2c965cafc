package homeevents

import classifieds.yalla.event_bus.EventTarget

/** Asks the home feed to scroll back to its top. */
class ScrollToTopEvent : EventTarget
