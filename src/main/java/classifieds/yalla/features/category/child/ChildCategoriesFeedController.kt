/*
 * Turns a list of feed items into Epoxy models, one ChildCategoryModel_ per ChildCategoryVM, each
 * wired to the click callback passed in.
 */
package classifieds.yalla.features.category.child

import classifieds.yalla.features.category.child.models.ChildCategoryVM
import classifieds.yalla.features.feed.FeedItem
import com.airbnb.epoxy.TypedEpoxyController

class ChildCategoriesFeedController(private val categoryClickListener: (ChildCategoryVM) -> Unit)
    : TypedEpoxyController<List<FeedItem>>() {

    override fun buildModels(data: List<FeedItem>?) {
        // A null list builds no models, and items of any other FeedItem type are skipped.
        data?.forEach {
            if (it is ChildCategoryVM) {
                ChildCategoryModel_()
                        .id(it.id())
                        .category(it)
                        .clickListener(categoryClickListener)
                        .addTo(this)
            }
        }
    }
}
