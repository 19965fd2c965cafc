/*
 * Shows FilterPriceParamController inside an alert dialog, handing it the bundle as arguments.
 */
package app.filter.price

import classifieds.yalla.filter_presentation.ui.controller.dropdown.price.FilterPriceParamBundle
import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

/**
 * As a data class, screens with equal bundles compare equal.
 */
data class FilterPriceParamWrapperScreen(
    private val args: FilterPriceParamBundle
) : AlertDialogScreen(
    FilterPriceParamController::class,
    args,
    false
)
