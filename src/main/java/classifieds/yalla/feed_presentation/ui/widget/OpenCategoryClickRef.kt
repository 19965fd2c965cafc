/*
 * Forwards a feed item's category click to FeedElementDelegate.onOpenCategoryClick, so the
 * delegate can be used where a (FeedItem) -> Unit is expected.
 */
package classifieds.yalla.feed_presentation.ui.widget

import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegate

class OpenCategoryClickRef(private val `$delegate`: FeedElementDelegate): (FeedItem) -> Unit {
    override fun invoke(it: FeedItem) {
            `$delegate`.onOpenCategoryClick(it)
    }
}
