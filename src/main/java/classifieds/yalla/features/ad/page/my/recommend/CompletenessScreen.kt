/*
 * Data-class screen that opens CompletenessWrapperController, passing the CompletenessBundle along
 * as its arguments.
 */
package classifieds.yalla.features.ad.page.my.recommend

import classifieds.yalla.ads_presentation.ui.completeness.CompletenessBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class CompletenessScreen(private val args: CompletenessBundle) :
    ControllerScreen(CompletenessWrapperController::class, args)
