package classifieds.yalla.features.home.feed_elements.presentation.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.shared.compose.shimmerPlaceholder
import com.skydoves.landscapist.glide.GlideImageState

/**
 * The failure state is ignored: any failed load shows a full-size shimmer, and every banner shares
 * this one lambda instance.
 */
internal object `ComposableSingletons$BannerKt` {
	// Placeholder drawn when the Glide image fails to load
	val failurePlaceholder: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
		Box(Modifier.fillMaxSize().shimmerPlaceholder())
	}
}
