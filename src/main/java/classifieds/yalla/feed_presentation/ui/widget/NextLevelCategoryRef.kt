/*
 * Turns FeedElementDelegate into a two-argument callback, so a nested category click passes its
 * feed item and the chosen CategoryModel to onNextLevelOpenCategoryClick.
 */
package classifieds.yalla.feed_presentation.ui.widget

import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegate

class NextLevelCategoryRef(private val `$delegate`: FeedElementDelegate): (FeedItem, CategoryModel) -> Unit {
    override fun invoke(it: FeedItem, category: CategoryModel) {
        `$delegate`.onNextLevelOpenCategoryClick(it, category)
    }
}
