/*
 * Holds composable lambdas in one object so each is built once and reused: Glide loading and
 * failure states both show AdImageEmptyState, two lambdas draw an edit button icon and a close
 * icon tinted with the theme's secondary icon color, and the last two wrap a sample ImageBlock in
 * Column and then Surface.
 */
package classifieds.yalla.features.ad.presentation.shared

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.design_system.design.compose.button.ButtonIcon
import com.skydoves.landscapist.glide.GlideImageState
import drawables.DrawableIds
import androidx.compose.ui.res.painterResource

/**
 * Shared composable lambdas of the image block: image state placeholders, action icons and the preview content.
 */
internal object ComposableSingletonsImageBlockKt {
    val lambda1: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
        AdImageEmptyState()
    }

    val lambda2: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
        AdImageEmptyState()
    }

    val lambda3: @Composable () -> Unit = {
        ButtonIcon(painterResource(DrawableIds.ic_action_edit))
    }

    val lambda4: @Composable () -> Unit = {
        Icon(
            painterResource(DrawableIds.ic_close_steel),
            null,
            tint = AppTheme.color.icon.secondary
        )
    }

    /**
     * This pair repeats lambda1 and lambda2 unchanged, showing the same empty state while loading
     * and after failure.
     */
    val lambda5: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
        AdImageEmptyState()
    }

    val lambda6: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
        AdImageEmptyState()
    }

    val lambda7: @Composable () -> Unit = {
        Column {
            // An empty image list, a no-op add handler and a fixed error message make a static
            // sample that clicks cannot change.
            ImageBlock(
                images = emptyList(),
                onAddClick = {},
                errorMessage = "Add more than 10 photos"
            )
        }
    }

    /**
     * Property initializers run in declaration order, so lambda7 must stay declared above this
     * line to be set when it is read here.
     */
    val lambda8: @Composable () -> Unit = {
        Surface(content = lambda7)
    }
}
