/*
 * Holds composable lambdas for Glide image states, each run with BoxScope as receiver and ignoring
 * its state argument. Three draw a full-size shimmer for Loading, and one draws a padded
 * placeholder drawable for Failure.
 */
package classifieds.yalla.promo_elements_presentation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources2.DrawableIds
import classifieds.yalla.design_system.design.compose.Spacing
import app.shimmer.ShimmerEffect
import com.skydoves.landscapist.glide.GlideImageState
import androidx.compose.ui.res.painterResource

object FeedBannerLambdas {
    // Shimmer shown while the banner image loads
    val `feedBannerLambda$1`: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
        ShimmerEffect(Modifier.fillMaxSize())
    }

    /**
     * Same shimmer as feedBannerLambda$1, held as a separate lambda value.
     */
    val `feedBannerLambda$2`: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
        ShimmerEffect(Modifier.fillMaxSize())
    }

    // Empty-state image shown when the banner image fails to load
    val `feedBannerLambda$3`: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
        Image(
            modifier = Modifier.padding(Spacing.medium),
            painter = painterResource(DrawableIds.temp_category_empty_state),
            contentDescription = null
        )
    }

    /**
     * A third identical Loading shimmer; fillMaxSize makes it fill whatever box the caller
     * provides.
     */
    val `feedBannerLambda$4`: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
        ShimmerEffect(Modifier.fillMaxSize())
    }
}
