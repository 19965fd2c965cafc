/*
 * Extends EfficiencyAdStatisticsController only to change window styling. The view model and
 * bundle pass straight through, and after the base class applies its window theme the activity's
 * system bars are restyled.
 */
package classifieds.yalla.features.ad.page.statistics

import classifieds.yalla.efficiency_presentation.ui.controller.ad.EfficiencyAdStatisticsBundle
import classifieds.yalla.efficiency_presentation.ui.controller.ad.EfficiencyAdStatisticsController
import classifieds.yalla.efficiency_presentation.ui.controller.ad.EfficiencyAdStatisticsViewModel
import systembar.applyActivityBarStyle

class EfficiencyAdStatisticsWrapperController(
    viewModel: EfficiencyAdStatisticsViewModel,
    bundle: EfficiencyAdStatisticsBundle
) : EfficiencyAdStatisticsController(viewModel, bundle) {

    override fun onApplyWindowTheme() {
        super.onApplyWindowTheme()
        // Runs after super, so this bar style is applied last, and it is skipped when no activity
        // is attached.
        activity?.let { it.applyActivityBarStyle(0, 0) }
    }
}
