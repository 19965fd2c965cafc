/*
 * Screen entry pairing ManageTemplateMessagesController with a ManageTemplateBundle, passed on to
 * ControllerScreen.
 */
package classifieds.yalla.features.messenger.template_messages.manage

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class ManageTemplateMessagesScreen(
    bundle: ManageTemplateBundle,
) : ControllerScreen(
    ManageTemplateMessagesController::class,
    bundle,
)
