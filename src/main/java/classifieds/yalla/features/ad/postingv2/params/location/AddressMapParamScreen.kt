/*
 * Routing target that opens AddressMapParamController with the given bundle as arguments.
 */
package classifieds.yalla.features.ad.postingv2.params.location

import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class AddressMapParamScreen(private val args : AddressMapParamBundle) : ControllerScreen(AddressMapParamController::class, args)
