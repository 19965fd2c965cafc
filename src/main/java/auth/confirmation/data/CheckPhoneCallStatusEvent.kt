package auth.confirmation.data

import classifieds.yalla.event_bus.EventTarget

/** Asks the phone call confirmation to check the verification status with the server. */
class CheckPhoneCallStatusEvent : EventTarget
