/*
 * Screen that opens ProfileArchiveScreenController with the given profile archive bundle.
 */
package app.profile.archive

import classifieds.yalla.profile_presentation.ui.archive.ProfileArchiveBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

class ProfileArchiveScreen(
    private val args: ProfileArchiveBundle
) : ControllerScreen(ProfileArchiveScreenController::class, args)
