/*
 * Dialog screen that opens FilterFromToInputParamScreenController with the given bundle. Screens
 * with equal bundles compare equal.
 */
package app.filter.fromto

import classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_input.FilterFromToInputParamBundle
import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

data class FilterFromToInputParamWrapperScreen(
    private val args: FilterFromToInputParamBundle
) : AlertDialogScreen(FilterFromToInputParamScreenController::class, args)
