/*
 * Keeps two shared lambdas for promo feed UI slots: an empty BoxScope content slot, and a
 * GlideImage loading slot that ignores its Loading argument and fills the box.
 */
package classifieds.yalla.promo_elements_presentation.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.shimmer.ShimmerEffect
import com.skydoves.landscapist.glide.GlideImageState

object FeedElementPromoFeedLambdas {
    // Draws nothing
    val `feedElementPromoFeedLambda$1`: @Composable BoxScope.() -> Unit = {}

    // Shimmer shown while the image loads
    val `feedElementPromoFeedLambda$2`: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
        ShimmerEffect(Modifier.fillMaxSize())
    }
}
