package classifieds.yalla.features.home.banners.ukraine.page2

import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Screen entry that resolves to SwitchToTeltaRex2Controller by its class.
 */
class SwitchToTeltaRex2Screen : ControllerScreen(SwitchToTeltaRex2Controller::class)
