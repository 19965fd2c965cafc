package classifieds.yalla.features.profile.my.edit

import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Opens EditProfileController2, the name and bio editor, with no arguments.
 */
class EditProfileScreen : ControllerScreen(EditProfileController2::class, null)
