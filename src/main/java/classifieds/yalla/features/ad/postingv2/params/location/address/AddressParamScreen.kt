package classifieds.yalla.features.ad.postingv2.params.location.address

import classifieds.yalla.shared.navigation.screens.Screen

/**
 * Opens AddressParamController with the given bundle as its arguments.
 */
data class AddressParamScreen(private val args: AddressParamBundle) : Screen(AddressParamController::class, args)
