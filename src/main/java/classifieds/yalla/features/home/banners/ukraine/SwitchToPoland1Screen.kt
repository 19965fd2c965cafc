package classifieds.yalla.features.home.banners.ukraine

import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Screen entry that shows SwitchToPoland1Controller through ControllerScreen.
 */
class SwitchToPoland1Screen : ControllerScreen(SwitchToPoland1Controller::class)
