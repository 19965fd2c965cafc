/*
 * Forwards a feed item to FeedElementDelegate.onSeeAllCategoriesClick, so the see-all categories
 * action can be handed out as a (FeedItem) -> Unit.
 */
package classifieds.yalla.feed_presentation.ui.widget

import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegate

class SeeAllCategoriesRef(private val `$delegate`: FeedElementDelegate): (FeedItem) -> Unit {
    override fun invoke(it: FeedItem) {
            `$delegate`.onSeeAllCategoriesClick(it)
    }
}
