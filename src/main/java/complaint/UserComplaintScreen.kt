/*
 * Opens UserComplaintController with its bundle; as a data class, equal bundles give equal
 * screens.
 */
package complaint

import classifieds.yalla.shared.conductor.screens.ControllerScreen
import classifieds.yalla.shared.navigation.bundles.UserComplaintBundle

data class UserComplaintScreen(
    private val args: UserComplaintBundle,
) : ControllerScreen(UserComplaintController::class, args)
