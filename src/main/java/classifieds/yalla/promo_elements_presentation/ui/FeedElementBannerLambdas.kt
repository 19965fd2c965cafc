/*
 * Keeps one lambda instance with the GlideImage loading-slot signature; it ignores the Loading
 * state passed in and fills the enclosing box.
 */
package classifieds.yalla.promo_elements_presentation.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.shimmer.ShimmerEffect
import com.skydoves.landscapist.glide.GlideImageState

object FeedElementBannerLambdas {
    // Shimmer shown while the banner image loads
    val `feedElementBannerLambda$1`: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
        ShimmerEffect(Modifier.fillMaxSize())
    }
}
