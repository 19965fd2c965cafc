/*
 * Passes the wrapper controller's class and the statistics bundle to ControllerScreen, which ties
 * this screen to EfficiencyAdStatisticsWrapperController rather than its base controller.
 */
package classifieds.yalla.features.ad.page.statistics

import classifieds.yalla.efficiency_presentation.ui.controller.ad.EfficiencyAdStatisticsBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

class EfficiencyAdStatisticsScreen(bundle: EfficiencyAdStatisticsBundle) :
    ControllerScreen(EfficiencyAdStatisticsWrapperController::class, bundle)
