/*
 * Exposes the shared V2 multi-choice dropdown controller under a class in this package without
 * adding any behavior, so that screens here can name it through a class reference.
 */
package filter

import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamControllerV2
import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamViewModelV2

class FilterDropdownMultiChoiceParamScreenController(
    viewModel: FilterDropdownMultiChoiceParamViewModelV2,
    bundle: FilterDropdownMultiChoiceParamBundle
) : FilterDropdownMultiChoiceParamControllerV2(viewModel, bundle)
