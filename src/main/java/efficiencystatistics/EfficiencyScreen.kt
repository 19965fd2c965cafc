/*
 * Names EfficiencyStatisticsController as this screen's controller, with a null bundle.
 */
package efficiencystatistics

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class EfficiencyScreen : ControllerScreen(EfficiencyStatisticsController::class, null)
