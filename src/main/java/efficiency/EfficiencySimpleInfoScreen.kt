package efficiency

import classifieds.yalla.efficiency_presentation.ui.controller.simple_info.EfficiencySimpleInfoBundle
import classifieds.yalla.efficiency_presentation.ui.controller.simple_info.EfficiencySimpleInfoController
import classifieds.yalla.shared.conductor.screens.ControllerScreen

/** Opens the simple info sheet with the text in the bundle. */
class EfficiencySimpleInfoScreen(
    bundle: EfficiencySimpleInfoBundle
) : ControllerScreen(EfficiencySimpleInfoController::class, bundle)
