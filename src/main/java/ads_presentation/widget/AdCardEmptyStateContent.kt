/*
 * Shows a fixed empty-state picture, centered on the surface color, in place of an ad card image
 * that failed to load. The failure state passed in is not read, so every failure looks the same.
 */
package ads_presentation.widget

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
import com.skydoves.landscapist.glide.GlideImageState
import app.resources2.DrawableIds

internal val AdCardEmptyStateContent: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.surfaces.surface),
        contentAlignment = Alignment.Center,
    ) {
        // The picture keeps its fixed 96 size whatever the card's size, and the surface color
        // fills the rest of the box.
        Image(
            painter = painterResource(DrawableIds.temp_category_empty_state),
            contentDescription = null,
            modifier = Modifier.size(SizeTokens.size96),
        )
    }
}
