package efficiencystatistics

import classifieds.yalla.efficiency_presentation.ui.controller.profile.EfficiencyProfileStatisticsController
import classifieds.yalla.efficiency_presentation.ui.controller.profile.EfficiencyProfileStatisticsViewModel
import classifieds.yalla.shared.navigation.AppRouter

/** The controller EfficiencyStatisticsFactory builds; it only forwards viewModel and router. */
class EfficiencyStatisticsController(
    viewModel: EfficiencyProfileStatisticsViewModel,
    router: AppRouter
) : EfficiencyProfileStatisticsController(
    viewModel,
    router
)
