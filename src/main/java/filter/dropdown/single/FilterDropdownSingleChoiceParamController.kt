/*
 * Controller for the dropdown single-choice filter that passes its view model and bundle straight
 * to the V2 controller and adds no behaviour of its own; the wrapper screen names this class as
 * its controller.
 */
package filter.dropdown.single

import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamControllerV2
import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamViewModelV2

class FilterDropdownSingleChoiceParamController(
    viewModel: FilterDropdownSingleChoiceParamViewModelV2,
    bundle: FilterDropdownSingleChoiceParamBundle,
) : FilterDropdownSingleChoiceParamControllerV2(
    viewModel = viewModel,
    bundle = bundle,
)
