package garlanor

import classifieds.yalla.efficiency_presentation.ui.controller.profile.EfficiencyProfileStatisticsController
import classifieds.yalla.efficiency_presentation.ui.controller.profile.EfficiencyProfileStatisticsViewModel
import classifieds.yalla.shared.navigation.AppRouter

/** The controller GarlaNorFactory builds; it only forwards viewModel and router. */
class GarlaNorController(
    viewModel: EfficiencyProfileStatisticsViewModel,
    router: AppRouter
) : EfficiencyProfileStatisticsController(
    viewModel,
    router
)
