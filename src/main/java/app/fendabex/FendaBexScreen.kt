package app.fendabex

import classifieds.yalla.loyalty_presentation.ui.club.FendaBexBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Opens FendaBexControllerImpl with the given bundle as its argument.
 */
class FendaBexScreen(
    args: FendaBexBundle
) : ControllerScreen(
    controllerClass = FendaBexControllerImpl::class,
    controllerArgs = args
)
