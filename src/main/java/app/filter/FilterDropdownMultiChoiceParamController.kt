/*
 * Controller for the multi-choice filter dropdown. After the base setup it hands its bundle to the
 * view model, whose lateinit bundle must be set before anything reads it.
 */
package app.filter

import classifieds.yalla.features.filter.dropdown.FilterDropdownParamController
import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamBundle

class FilterDropdownMultiChoiceParamController(
    private val viewModel: FilterDropdownMultiChoiceParamViewModel,
    private val bundle: FilterDropdownMultiChoiceParamBundle,
) : FilterDropdownParamController(viewModel, bundle) {

    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }
}
