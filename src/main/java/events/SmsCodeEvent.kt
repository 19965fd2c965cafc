package events

import classifieds.yalla.event_bus.EventTarget

/** The confirmation code read from a received SMS. */
data class SmsCodeEvent(val code: String) : EventTarget
