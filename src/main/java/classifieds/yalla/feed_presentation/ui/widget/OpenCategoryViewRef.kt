/*
 * Forwards a feed item to FeedElementDelegate.onOpenCategoryView, giving a (FeedItem) -> Unit
 * callback for the view event rather than the click.
 */
package classifieds.yalla.feed_presentation.ui.widget

import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegate

class OpenCategoryViewRef(private val `$delegate`: FeedElementDelegate): (FeedItem) -> Unit {
    override fun invoke(it: FeedItem) {
            `$delegate`.onOpenCategoryView(it)
    }
}
