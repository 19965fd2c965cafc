/*
 * Concrete controller that only passes its bundle and view model to
 * FilterDropdownFromToParamControllerV2 and adds no behavior.
 * FilterDropdownFromToParamWrapperScreen refers to it by class.
 */
package filter.dropdown

import classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_list.FilterDropdownFromToParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_list.FilterDropdownFromToParamControllerV2
import classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_list.FilterDropdownFromToParamViewModelV2

class FilterDropdownFromToParamController(
    bundle: FilterDropdownFromToParamBundle,
    viewModel: FilterDropdownFromToParamViewModelV2
) : FilterDropdownFromToParamControllerV2(bundle, viewModel)
