/*
 * Screen that opens AdPageController with an AdPageBundle; screens built from equal bundles are
 * equal.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class AdPageScreen(private val args: AdPageBundle) : ControllerScreen(AdPageController::class, args)
