/*
 * Screen entry that hosts ProfileManagementController through the shared ControllerScreen base.
 */
package classifieds.yalla.features.profile.my.business.management

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class ProfileManagementScreen : ControllerScreen(ProfileManagementController::class)
