package auth.confirmation.data

import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.model3.User

/** Sent on the event bus when the socket reports the phone call confirmation of [user]. */
data class CallConfirmedEvent(val user: User) : EventTarget
