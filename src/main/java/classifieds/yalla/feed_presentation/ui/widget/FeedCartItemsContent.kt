package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.features.home.feed_elements.presentation.compose.PromoFeedItemSkeleton

object FeedCartItemsContent {
    @Composable
    fun render(
        items: LazyItemScope,
        index: Int,
    ) {
        // animateItem needs a LazyItemScope receiver, so the skeleton is built inside that scope.
        with(items) {
            // Every index renders the same skeleton.
            PromoFeedItemSkeleton(Modifier.animateItem())
        }
    }
}
