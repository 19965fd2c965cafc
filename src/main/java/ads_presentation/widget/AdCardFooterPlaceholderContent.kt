/*
 * Fills an ad card footer image's whole box with a shimmer while it loads, ignoring the loading
 * state value.
 */
package ads_presentation.widget

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.shimmer.ShimmerEffect
import com.skydoves.landscapist.glide.GlideImageState

internal val AdCardFooterPlaceholderContent: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
    ShimmerEffect(Modifier.fillMaxSize())
}
