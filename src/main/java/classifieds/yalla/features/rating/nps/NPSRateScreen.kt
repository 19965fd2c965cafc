/*
 * Opens the NPS rating as an alert dialog run by NPSRateDialogController with the given bundle.
 */
package classifieds.yalla.features.rating.nps

import classifieds.yalla.features.rating.bundle.RatingBundle
import classifieds.yalla.shared.conductor.screens.AlertDialogScreen

class NPSRateScreen(bundle: RatingBundle) : AlertDialogScreen(NPSRateDialogController::class, bundle)
