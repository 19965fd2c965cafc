/*
 * Navigation target that opens ComposeAdPageController with its bundle; as a data class, screens
 * with equal bundles compare equal.
 */
package classifieds.yalla.features.ad.page.my.rejected.presentation

import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class ComposeAdPageNavigationScreen(private val args: AdPageBundle) :
    ControllerScreen(ComposeAdPageController::class, args)
