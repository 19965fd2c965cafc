package classifieds.yalla.feed_presentation.ui.widget

import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.promo_elements_presentation.delegate.BrisaLinDelegate

/**
 * Forwards a see-all-categories tap, with the tapped feed item, to the delegate.
 */
class SeeAllCategoriesRef(private val `$delegate`: BrisaLinDelegate): (FeedItem) -> Unit {
    override fun invoke(it: FeedItem) {
            `$delegate`.onSeeAllCategoriesClick(it)
    }
}
