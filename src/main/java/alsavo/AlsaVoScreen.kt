package alsavo

import classifieds.yalla.feed_presentation.ui.custom.AlsaVoBundle
import classifieds.yalla.shared.conductor.screens.ControllerScreen

data class AlsaVoScreen(
    val args: AlsaVoBundle
) : ControllerScreen(
    AlsaVoController::class,
    args
)
