/*
 * Screen key that pairs TopCategoriesScreenController with its bundle; as a data class, two keys
 * with equal bundles compare equal.
 */
package categories

import app.categories.TopCategoriesScreenController
import classifieds.yalla.categories_presentation.ui.controller.top.TopCategoriesBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class TopCategoriesScreen(
    val args: TopCategoriesBundle
) : ControllerScreen(
    TopCategoriesScreenController::class,
    args
)
