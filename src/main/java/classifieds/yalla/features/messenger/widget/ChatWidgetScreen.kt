package classifieds.yalla.features.messenger.widget

import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class ChatWidgetScreen(
    private val args: ChatWidgetBundle,
) : ControllerScreen(ChatWidgetController::class, args)
