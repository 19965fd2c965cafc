/*
 * Extends the shared feed search controller by attaching a cart handler as a lifecycle listener,
 * so the handler follows this controller's lifecycle.
 */
package app.feedsearch

import classifieds.yalla.features.cart.utils.TabMenuCartHandler
import classifieds.yalla.feed_presentation.ui.search.FeedSearchBundle
import classifieds.yalla.feed_presentation.ui.search.FeedSearchController
import classifieds.yalla.feed_presentation.ui.search.FeedSearchViewModel

class FeedSearchScreenController(
    bundle: FeedSearchBundle,
    viewModel: FeedSearchViewModel,
    tabMenuCartHandler: TabMenuCartHandler
) : FeedSearchController(bundle, viewModel) {

    init {
        // This runs during construction, so the handler is attached before any later lifecycle
        // event reaches the controller.
        addLifecycleListener(tabMenuCartHandler)
    }
}
