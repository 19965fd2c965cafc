package classifieds.yalla.features.freedom.suppliers.purpose

import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Opens PurposeController with the given bundle.
 */
class PurposeScreen(
    bundle: PurposeBundle
) : ControllerScreen(PurposeController::class, bundle)
