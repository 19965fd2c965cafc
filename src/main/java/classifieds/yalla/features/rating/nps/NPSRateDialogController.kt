/*
 * Dialog controller for the NPS prompt that passes its bundle to the NPS view model during setup.
 */
package classifieds.yalla.features.rating.nps

import classifieds.yalla.features.rating.RatingDialogController
import classifieds.yalla.features.rating.bundle.RatingBundle

internal class NPSRateDialogController(
        private val bundle: RatingBundle,
        viewModel: NPSRateViewModel
) : RatingDialogController(
        bundle = bundle,
        viewModel = viewModel
) {

    private val npsViewModel: NPSRateViewModel = viewModel

    override fun setupViewModel() {
        super.setupViewModel()
        // Runs after the base setup and fills the view model's lateinit bundle, which throws if
        // read while unset.
        npsViewModel.bundle = bundle
    }

}
