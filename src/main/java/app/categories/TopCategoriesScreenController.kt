/*
 * Creates the top-categories screen controller from a view model and bundle, and gives the base
 * controller a new TabViewHidingListener on each construction.
 */
package app.categories

import classifieds.yalla.categories_presentation.ui.controller.top.TopCategoriesBundle
import classifieds.yalla.categories_presentation.ui.controller.top.TopCategoriesController
import classifieds.yalla.categories_presentation.ui.controller.top.TopCategoriesViewModel
import classifieds.yalla.shared.conductor.TabViewHidingListener

/**
 * The constructor takes the view model first, but the base class takes the bundle first, so the
 * two arguments are passed in swapped order.
 */
internal class TopCategoriesScreenController(
        viewModel: TopCategoriesViewModel,
        bundle: TopCategoriesBundle
) : TopCategoriesController(
        bundle,
        viewModel,
        TabViewHidingListener()
)
