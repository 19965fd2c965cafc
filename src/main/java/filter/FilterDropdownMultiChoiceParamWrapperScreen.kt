/*
 * Opens the multi-choice dropdown controller inside an alert dialog screen and hands it the bundle
 * as arguments; as a data class, its equality follows the bundle.
 */
package filter

import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamBundle
import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

data class FilterDropdownMultiChoiceParamWrapperScreen(
    private val args: FilterDropdownMultiChoiceParamBundle
) : AlertDialogScreen(
    controllerClass = FilterDropdownMultiChoiceParamScreenController::class,
    args = args
)
