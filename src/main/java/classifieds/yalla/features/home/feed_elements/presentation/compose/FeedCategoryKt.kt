/*
 * Holds one shared composable lambda that covers the Glide image's whole box with a shimmer
 * placeholder when loading fails.
 */
package classifieds.yalla.features.home.feed_elements.presentation.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.shared.compose.shimmerPlaceholder
import com.skydoves.landscapist.glide.GlideImageState

/**
 * As an object, it keeps a single lambda instance, so every read returns the same value.
 */
internal object `ComposableSingletons$FeedCategoryKt` {
	// Placeholder drawn when the Glide image fails to load
	val failurePlaceholder: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
		Box(Modifier.fillMaxSize().shimmerPlaceholder())
	}
}
