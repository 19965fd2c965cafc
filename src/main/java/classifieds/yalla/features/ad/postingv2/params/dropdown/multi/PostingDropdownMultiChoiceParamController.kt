/*
 * Dropdown controller for multi-choice parameters that also passes its arguments to the view
 * model.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown.multi

import classifieds.yalla.features.ad.postingv2.params.dropdown.PostingDropdownParamController

class PostingDropdownMultiChoiceParamController(
    override val viewModel: PostingDropdownMultiChoiceParamViewModel,
    private val bundle: PostingDropdownMultiChoiceParamBundle,
) : PostingDropdownParamController(viewModel, bundle) {

    override fun setupViewModel() {
        super.setupViewModel()
        // Hands over the bundle only after the base class setup has run.
        viewModel.setBundle(bundle)
    }

}
