/*
 * Epoxy controller that turns a list of feed items into top-category models, handing each model
 * the shared UI data holder, the click callback and the Glide provider.
 */
package classifieds.yalla.features.category.top

import classifieds.yalla.features.feed.FeedItem
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.shared.glide.GlideProvider
import com.airbnb.epoxy.TypedEpoxyController
import models.TopCategoryVM

class TopCategoriesFeedController(private val feedUiDataHolder: FeedUiDataHolder,
                                  private val categoryClickListener: (TopCategoryVM) -> Unit,
                                  private val glideProvider: GlideProvider) :
    TypedEpoxyController<List<FeedItem>>() {

    override fun buildModels(data: List<FeedItem>?) {
        // Null data builds no models, and items that are not TopCategoryVM are skipped.
        data?.forEach {
            if (it is TopCategoryVM) {
                TopCategoryEpoxyModel_()
                    .id(it.id())
                    .category(it)
                    .feedUiDataHolder(feedUiDataHolder)
                    .categoryClickListener(categoryClickListener)
                    .glideProvider(glideProvider)
                    .addTo(this)
            }
        }
    }
}
