/*
 * Screen key that opens AdEditController with the given AdPageBundle; being a data class, its
 * equality follows those args.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class AdEditScreen(private val args: AdPageBundle)
    : ControllerScreen(AdEditController::class, args)
