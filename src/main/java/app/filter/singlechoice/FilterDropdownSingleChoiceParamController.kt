/*
 * Controller for the single-choice dropdown filter dialog; it hands its bundle to the view model
 * once the base setup has run.
 */
package app.filter.singlechoice

import classifieds.yalla.features.filter.dropdown.FilterDropdownParamController
import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamBundle

class FilterDropdownSingleChoiceParamController(
    private val viewModel: FilterDropdownSingleChoiceParamViewModel,
    private val bundle: FilterDropdownSingleChoiceParamBundle
) : FilterDropdownParamController(viewModel, bundle) {

    override fun setupViewModel() {
        super.setupViewModel()
        // The view model's bundle is lateinit, so any handler there that reads it fails unless
        // this has run first.
        viewModel.setBundle(bundle)
    }
}
