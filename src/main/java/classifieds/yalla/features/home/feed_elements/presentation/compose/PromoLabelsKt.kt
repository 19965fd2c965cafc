package classifieds.yalla.features.home.feed_elements.presentation.compose

import androidx.compose.runtime.Composable
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImagePluginComponent

/**
 * This single shared lambda passes a CrossfadePlugin of duration 50 to c for every label image.
 */
internal object `ComposableSingletons$PromoLabelsKt` {
	// Image component with a short crossfade animation
	val crossfadeComponent: @Composable ImagePluginComponent.() -> Unit = {
		c(CrossfadePlugin(50))
	}
}
