/*
 * Sets up the rate-us view model through the shared rating dialog controller, then gives it the
 * rating bundle, which submit needs for its request code.
 */
package classifieds.yalla.features.rating.rateus

import classifieds.yalla.features.rating.RatingDialogController
import classifieds.yalla.features.rating.bundle.RatingBundle

internal class RateUsDialogController(
    private val ratingBundle: RatingBundle,
    private val rateUsViewModel: RateUsDialogViewModel,
) : RatingDialogController(ratingBundle, rateUsViewModel) {

    override fun setupViewModel() {
        super.setupViewModel()
        rateUsViewModel.setBundle(ratingBundle)
    }
}
