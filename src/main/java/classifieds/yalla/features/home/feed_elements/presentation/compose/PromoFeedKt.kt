package classifieds.yalla.features.home.feed_elements.presentation.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The Int item index is ignored, so every skeleton row renders identically.
 */
internal object `ComposableSingletons$PromoFeedKt` {
	// Skeleton content for each lazy list item
	val itemSkeleton: @Composable LazyItemScope.(Int) -> Unit = {
		PromoFeedItemSkeleton()
	}
}
