/*
 * Wraps the feed_presentation custom feed controller and adds a cart handler. Its constructor
 * takes the bundle first, while the base class takes the view model first.
 */
package customfeed

import classifieds.yalla.features.cart.utils.TabMenuCartHandler
import classifieds.yalla.feed_presentation.ui.custom.CustomFeedBundle
import classifieds.yalla.feed_presentation.ui.custom.CustomFeedViewModel
import classifieds.yalla.feed_presentation.ui.custom.CustomFeedController as BaseCustomFeedController

/** The controller CustomFeedFactory builds; the cart handler follows its lifecycle. */
class CustomFeedController(
    bundle: CustomFeedBundle,
    viewModel: CustomFeedViewModel,
    tabMenuCartHandler: TabMenuCartHandler
) : BaseCustomFeedController(viewModel, bundle) {

    init {
        // Registering in init attaches the handler before any lifecycle callback can reach this
        // controller.
        addLifecycleListener(tabMenuCartHandler)
    }
}
