/*
 * Subclasses ProfileController without adding members, passing the bundle and view model straight
 * to the parent constructor.
 */
package profile

import classifieds.yalla.profile_presentation.ui.profile.ProfileBundle
import classifieds.yalla.profile_presentation.ui.profile.ProfileController
import classifieds.yalla.profile_presentation.ui.profile.ProfileViewModel

class ProfileScreenController(
    bundle: ProfileBundle,
    viewModel: ProfileViewModel
) : ProfileController(bundle, viewModel)
