package classifieds.yalla.features.messenger.template_messages.add

import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Opens AddTemplateMessageController with the bundle passed as its arguments.
 */
class AddTemplateScreen(
    bundle: AddTemplateBundle,
) : ControllerScreen(
    AddTemplateMessageController::class,
    bundle,
)
