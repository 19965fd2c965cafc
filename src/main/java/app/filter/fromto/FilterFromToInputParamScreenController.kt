/*
 * Concrete controller for the from-to input filter dialog. It takes the view model first and
 * passes both arguments to the base controller in bundle-first order, with no other behavior.
 */
package app.filter.fromto

import classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_input.FilterFromToInputParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_input.FilterFromToInputParamControllerV2
import classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_input.FilterFromToInputParamViewModelV2

class FilterFromToInputParamScreenController(
    viewModel: FilterFromToInputParamViewModelV2,
    bundle: FilterFromToInputParamBundle
) : FilterFromToInputParamControllerV2(bundle, viewModel)
