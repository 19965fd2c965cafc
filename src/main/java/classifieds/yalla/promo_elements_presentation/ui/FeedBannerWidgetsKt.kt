/*
 * Holds ready-made composable slot lambdas for Glide image states: three render a loading
 * placeholder while an image loads, and one renders a local drawable when loading fails. Because
 * each lambda is stored in an object property, the same instance is reused wherever it is
 * referenced.
 */
package classifieds.yalla.promo_elements_presentation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.presentation_base.widget.loadingPlaceholder
import com.skydoves.landscapist.glide.GlideImageState
import com.lalafo.R.drawable as DrawableIds

@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$FeedBannerWidgetsKt` {
    val `lambda-1`: @Composable BoxScope.(GlideImageState.Loading) -> Unit =
        {
            loadingPlaceholder(
                modifier =
                Modifier.f(),
            )
        }

    /**
     * Same body as lambda-1 but a separate instance, so each use site keeps its own reference.
     */
    val `lambda-2`: @Composable BoxScope.(GlideImageState.Loading) -> Unit =
        {
            loadingPlaceholder(
                modifier =
                Modifier.f(),
            )
        }

    val `lambda-3`: @Composable BoxScope.(GlideImageState.Failure) -> Unit =
        {
            val modifier =
                Modifier.padding(
                    Spacing.padding(),
                )
            Image(
                painter = painterResource(DrawableIds.temp_category_empty_state),
                contentDescription = null,
                modifier = modifier,
            )
        }

    /**
     * A third identical loading placeholder.
     */
    val `lambda-4`: @Composable BoxScope.(GlideImageState.Loading) -> Unit =
        {
            loadingPlaceholder(
                modifier =
                Modifier.f(),
            )
        }
}
