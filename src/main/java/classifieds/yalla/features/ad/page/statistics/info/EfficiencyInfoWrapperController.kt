/*
 * Subclasses EfficiencyInfoController with the same router and bundle. The only addition is a
 * system bar restyle that runs after the base window theme, and only while an activity is present.
 */
package classifieds.yalla.features.ad.page.statistics.info

import classifieds.yalla.efficiency_presentation.ui.controller.info.EfficiencyInfoBundle
import classifieds.yalla.efficiency_presentation.ui.controller.info.EfficiencyInfoController
import classifieds.yalla.shared.navigation.AppRouter
import systembar.applyActivityBarStyle

class EfficiencyInfoWrapperController(
    router: AppRouter,
    bundle: EfficiencyInfoBundle
) : EfficiencyInfoController(router, bundle) {

    override fun onApplyWindowTheme() {
        super.onApplyWindowTheme()
        activity?.let { it.applyActivityBarStyle(0, 0) }
    }
}
