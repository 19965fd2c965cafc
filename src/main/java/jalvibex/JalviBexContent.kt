package jalvibex

import classifieds.yalla.loyalty_presentation.ui.knowledge.JalviBexController
import classifieds.yalla.loyalty_presentation.ui.knowledge.JalviBexViewModel

/**
 * Thin subclass so the screen can name a controller class from this package.
 */
internal class JalviBexContent(viewModel: JalviBexViewModel) : JalviBexController(viewModel)
