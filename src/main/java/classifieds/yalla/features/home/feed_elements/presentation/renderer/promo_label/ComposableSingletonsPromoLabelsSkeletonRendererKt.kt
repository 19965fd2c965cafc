/*
 * Holds a composable that shows the promo labels placeholder inside the app theme, so each caller
 * uses one lambda instead of building its own.
 */
package classifieds.yalla.features.home.feed_elements.presentation.renderer.promo_label

import androidx.compose.runtime.Composable
import classifieds.yalla.features.home.feed_elements.presentation.compose.PromoLabelsSkeleton
import classifieds.yalla.shared.compose.theme.AppTheme

object ComposableSingletonsPromoLabelsSkeletonRendererKt {

    /** Promo labels placeholder wrapped in the app theme. */
    val themedSkeleton: @Composable () -> Unit = {
        AppTheme {
            PromoLabelsSkeleton()
        }
    }
}
