/*
 * Screen that opens FilterDropdownFromToParamController as an alert dialog and passes the bundle
 * on. Data-class equality depends only on args.
 */
package filter.dropdown

import classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_list.FilterDropdownFromToParamBundle
import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

data class FilterDropdownFromToParamWrapperScreen(
    val args: FilterDropdownFromToParamBundle
) : AlertDialogScreen(FilterDropdownFromToParamController::class, args)
