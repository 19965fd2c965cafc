/*
 * Links the efficiency info bundle to EfficiencyInfoWrapperController by handing both to
 * ControllerScreen.
 */
package classifieds.yalla.features.ad.page.statistics.info

import classifieds.yalla.efficiency_presentation.ui.controller.info.EfficiencyInfoBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

class EfficiencyAdInfoScreen(bundle: EfficiencyInfoBundle) :
    ControllerScreen(EfficiencyInfoWrapperController::class, bundle)
