/*
 * Navigation target that opens ChooseParamController with this bundle as its arguments.
 */
package classifieds.yalla.features.ad.postingv2.params

import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class ChooseParamScreen(
        private val args: ChooseParamBundle
) : ControllerScreen(ChooseParamController::class, args)
