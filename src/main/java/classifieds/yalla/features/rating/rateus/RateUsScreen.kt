/*
 * Opens RateUsDialogController as an alert dialog, passing it the given rating bundle.
 */
package classifieds.yalla.features.rating.rateus

import classifieds.yalla.features.rating.bundle.RatingBundle
import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

class RateUsScreen(
    bundle: RatingBundle,
) : AlertDialogScreen(RateUsDialogController::class, bundle)
