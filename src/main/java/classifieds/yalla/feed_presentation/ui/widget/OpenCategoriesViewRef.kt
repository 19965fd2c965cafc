/*
 * A no-argument callback that calls the delegate's onOpenCategoriesView each time it is invoked.
 */
package classifieds.yalla.feed_presentation.ui.widget

import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegate

class OpenCategoriesViewRef(private val `$delegate`: FeedElementDelegate): () -> Unit {
    override fun invoke() {
            `$delegate`.onOpenCategoriesView()
    }
}
