package quaveto

import classifieds.yalla.features.cart.utils.TabMenuCartHandler
import classifieds.yalla.feed_presentation.ui.home.QuaveToBundle
import classifieds.yalla.feed_presentation.ui.home.QuaveToController
import classifieds.yalla.feed_presentation.ui.home.QuaveToViewModel

/**
 * The cart handler is added as a lifecycle listener at construction, so it follows this screen's
 * lifecycle.
 */
class QuaveToScreen(bundle: QuaveToBundle, viewModel: QuaveToViewModel, tabMenuCartHandler: TabMenuCartHandler) : QuaveToController(bundle, viewModel) {
    init {
        addLifecycleListener(tabMenuCartHandler)
    }
}
