package welcome

import classifieds.yalla.features.freedom.welcome.FreedomWelcomeBottomSheetDialog
import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Opened for the Poland welcome link (the cart notification): the welcome sheet of the delivery
 * (freedom) feature.
 */
class PolandWelcomeScreen : ControllerScreen(FreedomWelcomeBottomSheetDialog::class)
