/*
 * Opens MyFreedomAdsController with these args; as a data class, equal args mean equal screens.
 */
package classifieds.yalla.features.profile.my.freedom

import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class MyFreedomAdsScreen(
    private val args: MyFreedomAdsBundle,
) : ControllerScreen(MyFreedomAdsController::class, args)
