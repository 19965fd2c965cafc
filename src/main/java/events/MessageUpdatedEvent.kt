package events

import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM

/** Posted on the bus when a stored chat message has changed (e.g. a placeholder was replaced). */
class MessageUpdatedEvent(val message: MessageVM) : EventTarget
