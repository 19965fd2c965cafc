/*
 * Screen entry that opens ProfileParamsController, passing the bundle as its controller arguments.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class ProfileParamsScreen(private val args: ProfileParamsBundle) : ControllerScreen(
        controllerClass = ProfileParamsController::class,
        controllerArgs = args
) {
}
