package jalvibex

import classifieds.yalla.shared.conductor.screens.ControllerScreen

/**
 * Opens JalviBexContent as a full screen. It takes no arguments, so null is passed.
 */
class JalviBexScreen : ControllerScreen(JalviBexContent::class, null)
