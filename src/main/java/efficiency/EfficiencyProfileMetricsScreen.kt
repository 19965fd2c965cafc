package efficiency

import classifieds.yalla.efficiency_presentation.ui.controller.metric.EfficiencyProfileMetricsBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

/** Opens the metric selection sheet with the measurements in the bundle. */
class EfficiencyProfileMetricsScreen(
    bundle: EfficiencyProfileMetricsBundle
) : ControllerScreen(EfficiencyProfileMetricsControllerImpl::class, bundle)
