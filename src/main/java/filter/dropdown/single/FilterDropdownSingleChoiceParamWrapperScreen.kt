/*
 * Dialog screen that opens FilterDropdownSingleChoiceParamController with the given bundle; as a
 * data class, two screens with equal bundles compare equal.
 */
package filter.dropdown.single

import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamBundle
import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

data class FilterDropdownSingleChoiceParamWrapperScreen(
    private val args: FilterDropdownSingleChoiceParamBundle
) : AlertDialogScreen(
    controllerClass = FilterDropdownSingleChoiceParamController::class,
    args = args
)
