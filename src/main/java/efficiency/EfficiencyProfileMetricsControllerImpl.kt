package efficiency

import classifieds.yalla.efficiency_presentation.ui.controller.metric.EfficiencyProfileMetricsBundle
import classifieds.yalla.efficiency_presentation.ui.controller.metric.EfficiencyProfileMetricsController
import classifieds.yalla.efficiency_presentation.ui.controller.metric.EfficiencyProfileMetricsViewModel

/** The controller EfficiencyProfileMetricsFactory builds; it only forwards bundle and viewModel. */
class EfficiencyProfileMetricsControllerImpl(
    bundle: EfficiencyProfileMetricsBundle,
    viewModel: EfficiencyProfileMetricsViewModel
) : EfficiencyProfileMetricsController(
    bundle,
    viewModel
)
