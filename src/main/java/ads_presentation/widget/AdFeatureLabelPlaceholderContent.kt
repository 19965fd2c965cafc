/*
 * Shows a small shimmer where a feature label icon will appear while it loads.
 */
package ads_presentation.widget

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.SizeTokens
import app.shimmer.ShimmerEffect
import com.skydoves.landscapist.glide.GlideImageState

internal val AdFeatureLabelPlaceholderContent: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
    ShimmerEffect(
        Modifier.size(SizeTokens.size16),
    )
}
