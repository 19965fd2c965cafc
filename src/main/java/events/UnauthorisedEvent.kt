package events

import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.shared.data.model.UnauthorisedPayload

/** Posted on the "UNAUTHORISED" queue when the API rejects the session; AppActivity logs out. */
class UnauthorisedEvent(val reason: UnauthorisedPayload?) : EventTarget
