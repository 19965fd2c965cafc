package classifieds.yalla.features.messenger.trigger_chat

import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Opens ChatNotificationController with the bundle passed as its arguments.
 */
class ChatNotificationScreen(
    bundle: ChatNotificationBundle,
) : ControllerScreen(
    ChatNotificationController::class,
    bundle,
)
