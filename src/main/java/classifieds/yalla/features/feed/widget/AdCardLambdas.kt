/*
 * Supplies the loading and failure slots for a Glide-backed ad card image. While loading, a
 * shimmer fills the slot; if loading fails, a centred empty-state picture sits on the primary
 * surface colour. Both are BoxScope extensions, so they draw inside the image's Box, and
 * fillMaxSize makes each cover the whole card image area.
 */
package classifieds.yalla.features.feed.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import app.shimmer.ShimmerEffect
import com.skydoves.landscapist.glide.GlideImageState
import app.resources2.DrawableIds

object AdCardLambdas {

    /**
     * Shows a shimmer across the full image slot for as long as the request is loading.
     */
    val cardSpacerLambda: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
        ShimmerEffect(
            Modifier.fillMaxSize()
        )
    }
    /**
     * The outer Box paints the surface colour over the full slot. The 96-size picture then sits
     * centred on a solid background rather than over an empty gap.
     */
    val cardEmptyStateLambda: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
        Box(
            Modifier
                .fillMaxSize()
                .background(AppTheme.colors.surfaces.primary), contentAlignment = Alignment.Center
        ) {
            Image(
                painterResource(DrawableIds.temp_category_empty_state),
                null,
                Modifier.size(SizeTokens.size96)
            )
        }
    }
}
