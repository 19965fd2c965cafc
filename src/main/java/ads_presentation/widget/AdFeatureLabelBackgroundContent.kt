/*
 * Draws a plain white square in place of a feature label icon that failed to load.
 */
package ads_presentation.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import classifieds.yalla.design_system.design.compose.SizeTokens
import com.skydoves.landscapist.glide.GlideImageState

/**
 * The 16 size matches the shimmer in AdFeatureLabelPlaceholderContent, so the slot keeps its size
 * when loading turns into failure.
 */
internal val AdFeatureLabelBackgroundContent: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
    Box(
        modifier = Modifier
            .size(SizeTokens.size16)
            .background(Color.White),
    )
}
