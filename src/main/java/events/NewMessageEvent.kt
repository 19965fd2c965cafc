package events

import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM

/** Posted on the bus when a chat message has been sent or received and stored. */
class NewMessageEvent(val message: MessageVM) : EventTarget
