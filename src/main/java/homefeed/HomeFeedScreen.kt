/*
 * A home feed controller that also registers the tab bar cart handler as a listener on its own
 * lifecycle.
 */
package homefeed

import classifieds.yalla.features.cart.utils.TabMenuCartHandler
import classifieds.yalla.feed_presentation.ui.home.HomeFeedBundle
import classifieds.yalla.feed_presentation.ui.home.HomeFeedController
import classifieds.yalla.feed_presentation.ui.home.HomeFeedViewModel

class HomeFeedScreen(bundle: HomeFeedBundle, viewModel: HomeFeedViewModel, tabMenuCartHandler: TabMenuCartHandler) : HomeFeedController(bundle, viewModel) {
    init {
        // The handler is registered in init, so it is in place before the first lifecycle event.
        addLifecycleListener(tabMenuCartHandler)
    }
}
