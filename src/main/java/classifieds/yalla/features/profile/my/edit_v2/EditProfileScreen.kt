/*
 * Screen that opens EditProfileController, passing null as its second argument.
 */
package classifieds.yalla.features.profile.my.edit_v2

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class EditProfileScreen : ControllerScreen(EditProfileController::class, null)
