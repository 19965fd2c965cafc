/*
 * Navigation screen that opens AdComplaintController and passes the ad complaint bundle as its
 * arguments.
 */
package classifieds.yalla.features.complaint.ad

import classifieds.yalla.shared.conductor.screens.ControllerScreen
import classifieds.yalla.shared.navigation.bundles.AdComplaintBundle

data class AdComplaintScreen(
    private val args: AdComplaintBundle,
) : ControllerScreen(AdComplaintController::class, args)
