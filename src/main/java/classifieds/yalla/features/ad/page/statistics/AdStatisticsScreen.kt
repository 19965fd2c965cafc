/*
 * Navigation screen that opens AdStatisticsController with the given bundle as its arguments.
 */
package classifieds.yalla.features.ad.page.statistics

import classifieds.yalla.shared.navigation.screens.Screen

data class AdStatisticsScreen(
        private val args: AdStatisticsBundle
) : Screen(AdStatisticsController::class, args)
