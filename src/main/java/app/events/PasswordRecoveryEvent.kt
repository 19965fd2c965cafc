package app.events

import classifieds.yalla.event_bus.EventTarget

/** Sent after a password recovery request; carries the phone or e-mail as the user typed it. */
data class PasswordRecoveryEvent(val email: String) : EventTarget
