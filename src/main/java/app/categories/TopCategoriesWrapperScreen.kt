/*
 * Wraps a TopCategoriesBundle in a screen that names TopCategoriesScreenController as its
 * controller and passes the bundle on as that controller's arguments.
 */
package app.categories

import classifieds.yalla.categories_presentation.ui.controller.top.TopCategoriesBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class TopCategoriesWrapperScreen(private val args: TopCategoriesBundle)
    : ControllerScreen(TopCategoriesScreenController::class, args)
