package classifieds.yalla.features.home.banners.ukraine.page2

import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Screen entry that resolves to SwitchToPoland2Controller by its class.
 */
class SwitchToPoland2Screen : ControllerScreen(SwitchToPoland2Controller::class)
