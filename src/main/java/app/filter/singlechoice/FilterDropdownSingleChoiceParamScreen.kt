/*
 * Describes the single-choice dropdown filter as an alert dialog screen that opens its controller
 * with the given bundle.
 */
package app.filter.singlechoice

import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamBundle
import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

data class FilterDropdownSingleChoiceParamScreen(
    private val args: FilterDropdownSingleChoiceParamBundle
) : AlertDialogScreen(FilterDropdownSingleChoiceParamController::class, args)
