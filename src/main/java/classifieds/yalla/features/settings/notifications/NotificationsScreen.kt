/*
 * Screen entry that opens NotificationsController, passing null otherwise.
 */
package classifieds.yalla.features.settings.notifications

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class NotificationsScreen : ControllerScreen(
    NotificationsController::class,
    null
)
