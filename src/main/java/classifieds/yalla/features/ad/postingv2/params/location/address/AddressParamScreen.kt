/*
 * Wraps an AddressParamBundle in a screen that opens AddressParamController with it as arguments.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address

import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class AddressParamScreen(private val args: AddressParamBundle) : ControllerScreen(AddressParamController::class, args)
