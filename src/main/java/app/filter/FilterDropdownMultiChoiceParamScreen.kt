/*
 * Describes the multi-choice filter dropdown as an alert-dialog screen that opens
 * FilterDropdownMultiChoiceParamController with the given bundle as its arguments.
 */
package app.filter

import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamBundle
import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

data class FilterDropdownMultiChoiceParamScreen(
    private val args: FilterDropdownMultiChoiceParamBundle,
) : AlertDialogScreen(FilterDropdownMultiChoiceParamController::class, args)
