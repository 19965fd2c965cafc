/*
 * Hands the single-choice bundle to its view model after the base setup, so the view model has the
 * bundle and parameter that its onCreate reads.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown.single

import classifieds.yalla.features.ad.postingv2.params.dropdown.PostingDropdownParamController

class PostingDropdownSingleChoiceParamController(
    override val viewModel: PostingDropdownSingleChoiceParamViewModel,
    private val bundle: PostingDropdownSingleChoiceParamBundle,
) : PostingDropdownParamController(viewModel, bundle) {

    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }

}
