package classifieds.yalla.features.home.banners.ukraine

import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Screen entry that shows SwitchToTeltaRex1Controller through ControllerScreen.
 */
class SwitchToTeltaRex1Screen : ControllerScreen(SwitchToTeltaRex1Controller::class)
