/*
 * Subclass of ProfileArchiveController that adds no behaviour and passes its bundle and view model
 * through unchanged, so screens can name it.
 */
package app.profile.archive

import classifieds.yalla.profile_presentation.ui.archive.ProfileArchiveBundle
import classifieds.yalla.profile_presentation.ui.archive.ProfileArchiveController
import classifieds.yalla.profile_presentation.ui.archive.ProfileArchiveViewModel

class ProfileArchiveScreenController(
    bundle: ProfileArchiveBundle,
    viewModel: ProfileArchiveViewModel
) : ProfileArchiveController(bundle, viewModel)
