package classifieds.yalla.features.messenger.messages

import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Opens ChatController with the given chat bundle as its arguments.
 */
data class OpenChatEvent(private val bundle: ChatBundle) : ControllerScreen(ChatController::class, bundle)
