package classifieds.yalla.features.ad.postingv2.categories

import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Navigation entry that opens ChooseCategoryController with the given bundle as its arguments.
 */
data class ChooseCategoryScreen(private val args: ChooseCategoryBundle): ControllerScreen(
    ChooseCategoryController::class,
    args
)
